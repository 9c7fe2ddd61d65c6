/*
 * Exercises shared helpers through their public calls. These are the search overlay that
 * SharedMethods opens over an activity's content, and the flower screen's category list loaded by
 * its presenter. They also include the extras and flags that IntentController puts on an intent,
 * and the product that SettingSharedPreferences saves. The search needs a screen that is also a
 * SearchEventListener, so a subclass of the dashboard records what the search hands back.
 */
package com.app.globalfirms;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.app.globalfirms.BaseClasses.SharedMethods;
import com.app.globalfirms.Dashboard.DashboardActivity;
import com.app.globalfirms.FlowerList.FlowerListActivity;
import com.app.globalfirms.FlowerList.FlowerListPresenter;
import com.app.globalfirms.Utils.IntentController;
import com.app.globalfirms.Utils.SettingSharedPreferences;
import com.app.globalfirms.shared.SearchEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search list, the category list, the intent extras and the saved product, through their public
 * calls.
 */
public class SharedPartsTest extends AppTestCase {

    /** A real screen of the app that listens to the search list. */
    public static class SearchingActivity extends DashboardActivity implements SearchEventListener {
        /**
         * These hold the last text and type passed to searchEvent; the test reads them after a
         * tap.
         */
        String picked;
        int index;

        @Override
        public void searchEvent(String text, int type) {
            picked = text;
            index = type;
        }
    }

    @Test
    public void searchListNarrowsAndHandsOnTheTappedName() {
        SearchingActivity activity = Robolectric.buildActivity(SearchingActivity.class).setup().get();
        // The search covers the whole content view. The main looper has to run before its list
        // exists, which the idle below allows.
        SharedMethods.openSearch(activity, new ArrayList<>(Arrays.asList("Lily", "Rose", "Tulip")),
                android.R.id.content, "Flowers");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, "Flowers"));
        ListView list = activity.findViewById(R.id.lv_list);
        assertEquals(3, list.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.et_search)).setText("Tu");
        // Typing narrows the list straight away, and only Tulip is left.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The type handed back is 2, Tulip's place in the full list, not 0, its place in the
        // narrowed one.
        assertEquals("Tulip 2", activity.picked + " " + activity.index);
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap the search closes itself, leaving no fragment in the content view.
        assertNull(activity.getFragmentManager().findFragmentById(android.R.id.content));
    }

    @Test
    public void categoryListOfTheFlowerScreen() throws Exception {
        FlowerListActivity activity = start(FlowerListActivity.class);
        // The presenter is called directly. Its reply sets the RecyclerView's adapter later, so
        // the test waits for it.
        new FlowerListPresenter(activity).callCategoryListService();
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("Rose", text(row(rv, 0), R.id.tv_name));
    }

    @Test
    public void valuesTravelAsSerializedExtras() {
        Intent intent = IntentController.makeIntent(app(), DashboardActivity.class, new IntentController.CustomHashMap()
                .put("vendor", "Rose Garden Florists").put("codes", new ArrayList<>(Arrays.asList("R01", "L01"))));
        assertEquals("Rose Garden Florists", IntentController.receiveIntent(intent, "vendor"));
        assertEquals(Arrays.asList("R01", "L01"), IntentController.receiveIntent(intent, "codes"));
        // makeIntent also puts these two flags on the intent it returns.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void savingTheSelectedProduct() {
        new SettingSharedPreferences(app()).saveSelected("R01");
        // The product is stored in the preferences file Selected Product, under the key selected
        // product; mode 0 opens the file as private.
        assertEquals("R01", app().getSharedPreferences("Selected Product", 0).getString("selected product", null));
    }
}
