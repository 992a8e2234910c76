/*
 * Screen showing guide rows for a phone type chosen in a spinner, preselected with the detected
 * device. onCreate loads the layout and runs initViews, which fills the spinner, decodes the
 * default instruction set and shows the first list. Only after that does it attach the listeners.
 * guideItems, selectedInstructions, phoneSpinner and instructionAdapter are package-private, and
 * the listener classes in this package read and write them directly.
 */
package cn.eltevia.running.logic.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.activity.BaseActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UserInstructionActivity extends BaseActivity {

    /**
     * Position i names the PhoneCode with ordinal i, keeping spinner positions, phoneCodeFromIndex
     * and getPhoneName aligned. Reordering one of them requires reordering the others.
     */
    private String[] phoneNames = {
            "原生系统",
            "小米",
            "魅族",
            "华为", 
            "三星",
            "OPPO", 
            "vivo", 
            "乐视", 
            "一加手机", 
            "其他手机"};

    List<MobileDataDetector.GuideItem> guideItems = new ArrayList<>();

    Set<MobileDataDetector.InstructionCode> selectedInstructions;

    Spinner phoneSpinner;

    private ListView crashListView;

    GuideAdapter instructionAdapter;

    private TextView phoneTypeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_instruction_layout);
        initViews();
        setupListeners();
    }

    private void setupListeners() {
        phoneSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
        crashListView.setOnItemClickListener(new GuideItemClickListener(this));
        phoneTypeView.setOnClickListener(new PhoneTypeClickListener(this));
    }

    private void initViews() {
        phoneSpinner = (Spinner) findViewById(R.id.sp_phone_select);
        crashListView = (ListView) findViewById(R.id.lv_crash_list);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_text, phoneNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        phoneSpinner.setAdapter(adapter);

        phoneTypeView = (TextView) findViewById(R.id.tx_select_phone_type);

        // Round-trips the default set through JSON. An empty string or a parse failure leaves
        // selectedInstructions null, and then no initial list or adapter is built here.
        String instructionJson = MobileDataDetector.serializeInstructionSet();
        if (!TextUtils.isEmpty(instructionJson)) {
            try {
                selectedInstructions = new Gson().fromJson(instructionJson, new InstructionSetTypeToken(this).getType());
            } catch (Exception e) {
                selectedInstructions = null;
            }
        }

        // The ordinal doubles as a spinner position. For example, ordinal 3 selects the fourth
        // entry, and buildGuideList maps 3 back to the same PhoneCode.
        int selected = MobileDataDetector.detectPhoneCode().ordinal();
        phoneSpinner.setSelection(selected, true);

        if (selectedInstructions != null) {
            guideItems = MobileDataDetector.buildGuideList(selected, selectedInstructions);
            instructionAdapter = new GuideAdapter(this, guideItems);
            crashListView.setAdapter(instructionAdapter);
            instructionAdapter.notifyDataSetChanged();
        }
    }

}
