// Stand-in for Android-PickerView 4.1 (not served by Maven Central): the options picker.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-level options picker shown as a single-choice dialog; reports changes as they happen and the chosen index on
 * submit.
 */
public class OptionsPickerView<T> extends BasePickerView {
    /**
     * Shows only the first level of options, as a single-choice list of each item's String.valueOf
     * text, where the library shows up to three linked wheels. The change listener fires on a tap,
     * with 0 for the second and third indexes.
     */
    private List<T> mOptions1Items = new ArrayList<T>();
    private int mSelected;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        mOptions1Items = optionsItems != null ? optionsItems : new ArrayList<T>();
        mSelected = mPickerOptions.option1;
    }

    @Override
    protected View createContentView() {
        List<String> labels = new ArrayList<String>();
        for (T item : mOptions1Items) {
            labels.add(String.valueOf(item));
        }
        if (mSelected < 0 || mSelected >= labels.size()) {
            mSelected = 0;
        }
        ListView list = new ListView(mPickerOptions.context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(mPickerOptions.context,
                android.R.layout.simple_list_item_single_choice, labels));
        if (!labels.isEmpty()) {
            list.setItemChecked(mSelected, true);
            list.setSelection(mSelected);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelected = position;
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(position, 0, 0);
                }
            }
        });
        return list;
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.optionsSelectListener != null && !mOptions1Items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mSelected, 0, 0, submitView);
        }
    }
}
