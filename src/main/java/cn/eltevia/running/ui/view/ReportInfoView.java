package cn.eltevia.running.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.eltevia.running.R;

/**
 * One figure of the run report: a title, a value and its unit, from R.layout.data_report_item
 * (R.id.data_title, R.id.data_value, R.id.data_unit). The report screen fills in the texts.
 */
public class ReportInfoView extends FrameLayout {

    private TextView mTitle;
    private TextView mValue;
    private TextView mUnit;

    public ReportInfoView(Context context) {
        this(context, null);
    }

    public ReportInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.data_report_item, this, true);
        mTitle = (TextView) findViewById(R.id.data_title);
        mValue = (TextView) findViewById(R.id.data_value);
        mUnit = (TextView) findViewById(R.id.data_unit);
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getValue() {
        return mValue;
    }

    public TextView getUnit() {
        return mUnit;
    }
}
