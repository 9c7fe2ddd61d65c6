/*
 * Keeps two parallel lists, shown and shownIndex, filled side by side so a row's position always
 * leads back to its index in the full name_list. The adapter holds shown itself, so each filter
 * pass clears and refills that list in place and then notifies the adapter. A tap reports the
 * result and pops the back stack.
 */
package com.app.globalfirms.shared;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.globalfirms.R;

import java.util.ArrayList;

/**
 * A search list opened by SharedMethods.openSearch: shows the "title" and the "name_list" names,
 * narrows them as text is typed, and hands a tapped name with its index in name_list to the
 * activity when it is a SearchEventListener, then closes.
 */
public class SearchFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // name_list must be in the arguments; if it is missing, the copy on the next line throws.
        final ArrayList<String> names = getArguments().getStringArrayList("name_list");
        // Copying keeps names whole when shown is cleared.
        final ArrayList<String> shown = new ArrayList<>(names);
        final ArrayList<Integer> shownIndex = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            shownIndex.add(i);
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(getArguments().getString("title"));
        // The ArrayAdapter is given shown itself, not a copy, which is why the watcher edits shown
        // and then calls notifyDataSetChanged.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.popup_list_items, R.id.name, shown);
        ListView lv_list = view.findViewById(R.id.lv_list);
        lv_list.setAdapter(adapter);

        ((EditText) view.findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same case-sensitive substring test as the flower searches.
                shown.clear();
                shownIndex.clear();
                // Example: names [Rose, Lily, Red Rose] and the text "Li" leave shown [Lily] and
                // shownIndex [1], while "Rose" leaves [Rose, Red Rose] and [0, 2]. Empty text
                // matches every name.
                for (int i = 0; i < names.size(); i++) {
                    if (names.get(i).contains(s.toString())) {
                        shown.add(names.get(i));
                        shownIndex.add(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // The host is checked on each tap, so one that is not a SearchEventListener just
                // gets the list closed with no result.
                if (getActivity() instanceof SearchEventListener) {
                    ((SearchEventListener) getActivity()).searchEvent(shown.get(position), shownIndex.get(position));
                }
                // Reporting comes before popping, so the activity handles the choice while the
                // fragment is still attached.
                getFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
