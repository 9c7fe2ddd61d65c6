package com.app.globalfirms.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Converts objects to and from byte arrays with Java serialization so they can travel as Intent
 * extras.
 */
public class Serializer {

    /**
     * Method to serialize the data object before putting this into the intent for
     * switching from one activity to another. The object is written to a
     * byte array. This makes available the data to be sent across different activities.
     * @param obj
     * @return byte[] for the input object
     * @throws IOException
     */
    public static byte[] serialize(Object obj) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // The object and everything it references must implement Serializable, or writeObject
        // throws NotSerializableException, an IOException.
        ObjectOutputStream o = new ObjectOutputStream(b);
        o.writeObject(obj);
        return b.toByteArray();
    }

    /**
     * Method to deserialize the input byte array back into an object.
     * @param bytes
     * @return the deserialized object
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static Object deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
        ByteArrayInputStream b = new ByteArrayInputStream(bytes);
        // The stored object's class must be loadable in this process, or readObject throws
        // ClassNotFoundException.
        ObjectInputStream o = new ObjectInputStream(b);
        return o.readObject();
    }
}
