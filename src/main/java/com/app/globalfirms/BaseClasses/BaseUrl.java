/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.app.globalfirms.BaseClasses;

public class BaseUrl {
}
