/*
 * Shows a bottom-anchored dialog where the user picks a delivery day (today, tomorrow or the day
 * after) and a two-hour slot, then reports the slot's start and end in epoch milliseconds. Each
 * click goes through onClick to dataSelect, timeSelect or returnTime. dataSelect switches the
 * active day, replays that day's remembered slot through timeSelect and recolors the slots through
 * initTimeDisplayColor. The shared state is dateSelect plus one stored slot index per day. For
 * today, timeSelect rejects slots whose start hour has passed and initTimeDisplayColor colors
 * those same slots differently, so the two hour-threshold tables must be changed together.
 */
package com.mirotro.app_android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.ToastUtils;

/**
 * 选择送货时间的弹框
 */
public class SelectDeliveryTimeDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for the window service lookup in onCreate and for every toast in returnTime.
     */
    private Context context;
    /**
     * The three day tabs; dataSelect swaps their backgrounds so only the active one uses the
     * selected drawable.
     */
    private TextView tvDate1, tvDate2, tvDate3;

    /**
     * Decides which of the three slot fields timeSelect writes and returnTime reads, so it must be
     * updated before timeSelect runs for a new day.
     */
    private int dateSelect = 1;//1=今天,2=明天,3=后天
    /**
     * Each day keeps its own slot, so switching tabs and back restores the earlier highlight. A
     * value of 0 means nothing is chosen, and returnTime refuses to close while the active day's
     * value is 0.
     */
    private int timeSelect1 = 0;//1=2小时上门,2=9-11,3=11-13,4=13-15,5=15-17,6=17-19
    private int timeSelect2 = 0;//1=9-11,2=11-13,3=13-15,4=15-17,5=17-19
    private int timeSelect3 = 0;//1=9-11,2=11-13,3=13-15,4=15-17,5=17-19
    /**
     * Today shows six slots and the other days show five, so tvTime6 is only visible for today.
     */
    private TextView tvTime1, tvTime2, tvTime3, tvTime4, tvTime5, tvTime6, tvOk;
    /**
     * May stay null; returnTime then just dismisses without reporting anything.
     */
    private OnTimeListener onTimeListener;

    /**
     * Applies the dialog style at construction and keeps the context for later window and toast
     * calls.
     */
    public SelectDeliveryTimeDialog(@NonNull Context context) {
        super(context, R.style.commom_custom_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_delivery_time_dialog);
        setCanceledOnTouchOutside(true);
        // Takes the default display's width and assigns it to the window's layout params, so the
        // dialog, pinned to the bottom by the gravity set below, spans the screen width.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getWindow().setWindowAnimations(R.style.dialogAnimBot);
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = width;
        // initView must run first because initData and initTimeDisplayColor dereference the views
        // it finds. The color pass uses type 1 to match dateSelect's default of today. Neither
        // dataSelect nor timeSelect is called here, so the initial tab backgrounds and slot labels
        // come from the layout resource.
        initView();
        initData();
        initTimeDisplayColor(1);
    }

    /**
     * Binds every day tab, slot and the OK button to this dialog's onClick, which is the only
     * place user input enters.
     */
    private void initView() {
        tvDate1 = (TextView) findViewById(R.id.select_delivery_time_date1);
        tvDate2 = (TextView) findViewById(R.id.select_delivery_time_date2);
        tvDate3 = (TextView) findViewById(R.id.select_delivery_time_date3);
        tvDate1.setOnClickListener(this);
        tvDate2.setOnClickListener(this);
        tvDate3.setOnClickListener(this);

        tvTime1 = (TextView) findViewById(R.id.select_delivery_time1);
        tvTime2 = (TextView) findViewById(R.id.select_delivery_time2);
        tvTime3 = (TextView) findViewById(R.id.select_delivery_time3);
        tvTime4 = (TextView) findViewById(R.id.select_delivery_time4);
        tvTime5 = (TextView) findViewById(R.id.select_delivery_time5);
        tvTime6 = (TextView) findViewById(R.id.select_delivery_time6);
        tvTime1.setOnClickListener(this);
        tvTime2.setOnClickListener(this);
        tvTime3.setOnClickListener(this);
        tvTime4.setOnClickListener(this);
        tvTime5.setOnClickListener(this);
        tvTime6.setOnClickListener(this);
        tvOk = (TextView) findViewById(R.id.select_delivery_time_dialog_ok);
        tvOk.setOnClickListener(this);
    }

    private void initData() {
        // Each tab shows a day word above a date: today, now plus 86,400,000 ms, and now plus
        // 172,800,000 ms. Both offsets are computed in int arithmetic and stay below
        // Integer.MAX_VALUE, so they do not overflow.
        tvDate1.setText("今天\n" + DateUtil.formatDate(System.currentTimeMillis()));
        tvDate2.setText("明天\n" + DateUtil.formatDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
        tvDate3.setText("后天\n" + DateUtil.formatDate(System.currentTimeMillis() + 48 * 60 * 60 * 1000));
        DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 11:00:00", "yyyy-MM-dd HH:mm:ss");
    }


    /**
     * Slot views map to indexes 1 to 6, which timeSelect and returnTime interpret differently per
     * day. Today's index 1 is the two-hour option, while on other days index 1 is 9:00-11:00.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_delivery_time1:
                timeSelect(1);
                break;
            case R.id.select_delivery_time2:
                timeSelect(2);
                break;
            case R.id.select_delivery_time3:
                timeSelect(3);
                break;
            case R.id.select_delivery_time4:
                timeSelect(4);
                break;
            case R.id.select_delivery_time5:
                timeSelect(5);
                break;
            case R.id.select_delivery_time6:
                timeSelect(6);
                break;
            case R.id.select_delivery_time_date1:
                dataSelect(1);
                break;
            case R.id.select_delivery_time_date2:
                dataSelect(2);
                break;
            case R.id.select_delivery_time_date3:
                dataSelect(3);
                break;
            case R.id.select_delivery_time_dialog_ok:
                returnTime();
                break;
        }
    }

    /**
     * 返回时间
     */
    private void returnTime() {
        // Guard against confirming without a slot. Only the active day's field is checked, a toast
        // is shown and the dialog stays open.
        if (dateSelect == 1 && timeSelect1 == 0) {
            ToastUtils.showShortToast(context, "请选择送货时间");
            return;
        }
        if (dateSelect == 2 && timeSelect2 == 0) {
            ToastUtils.showShortToast(context, "请选择送货时间");
            return;
        }
        if (dateSelect == 3 && timeSelect3 == 0) {
            ToastUtils.showShortToast(context, "请选择送货时间");
            return;
        }

        // Today's anchor hours are built by formatting today's date, appending a clock time and
        // parsing the result back to millis. Later days reuse these anchors plus whole-day offsets
        // instead of parsing again.
        long time_9 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 09:00:00", "yyyy-MM-dd HH:mm:ss");
        long time_11 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 11:00:00", "yyyy-MM-dd HH:mm:ss");
        long time_13 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 13:00:00", "yyyy-MM-dd HH:mm:ss");
        long time_15 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 15:00:00", "yyyy-MM-dd HH:mm:ss");
        long time_17 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 17:00:00", "yyyy-MM-dd HH:mm:ss");
        long time_19 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 19:00:00", "yyyy-MM-dd HH:mm:ss");
        // Both values start at 0. Today's slot 1 never assigns them, so the listener then receives
        // (0, 0) and has to tell that case apart from a real range.
        long star = 0;
        long end = 0;
        // For today, slot n from 2 to 6 starts at anchor hour 9 + 2(n-2). For example, slot 3
        // gives star = time_11 and end = time_11 + 7,200,000, which is 11:00 to 13:00.
        if (dateSelect == 1) {//今天
            if (timeSelect1 == 1) {
                ToastUtils.showToastForced(context, "2小时上门");
            } else if (timeSelect1 == 2) {
                star = time_9;
                end = time_9 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_9) + "-" + DateUtil.formatTime(time_9 + 60 * 60 * 2 * 1000));
            } else if (timeSelect1 == 3) {
                star = time_11;
                end = time_11 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_11) + "-" + DateUtil.formatTime(time_11 + 60 * 60 * 2 * 1000));
            } else if (timeSelect1 == 4) {
                star = time_13;
                end = time_13 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_13) + "-" + DateUtil.formatTime(time_13 + 60 * 60 * 2 * 1000));
            } else if (timeSelect1 == 5) {
                star = time_15;
                end = time_15 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_15) + "-" + DateUtil.formatTime(time_15 + 60 * 60 * 2 * 1000));
            } else if (timeSelect1 == 6) {
                star = time_17;
                end = time_17 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_17) + "-" + DateUtil.formatTime(time_17 + 60 * 60 * 2 * 1000));
            }
        } else if (dateSelect == 2) {//明天
            // Tomorrow has no two-hour option, so numbering shifts down by one and slot 1 starts
            // at 9:00. For example, slot 2 gives star = time_11 + 86,400,000 and end = star +
            // 7,200,000, which is 11:00 to 13:00 tomorrow.
            if (timeSelect2 == 1) {
                star = time_9 + 60 * 60 * 24 * 1000;
                end = time_9 + 60 * 60 * 24 * 1000 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_9 + 60 * 60 * 24 * 1000) + "-" + DateUtil.formatTime(time_9 + 60 * 60 * 24 * 1000 + 60 * 60 * 2 * 1000));
            } else if (timeSelect2 == 2) {
                star = time_11 + 60 * 60 * 24 * 1000;
                end = time_11 + 60 * 60 * 24 * 1000 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_11 + 60 * 60 * 24 * 1000) + "-" + DateUtil.formatTime(time_11 + 60 * 60 * 24 * 1000 + 60 * 60 * 2 * 1000));
            } else if (timeSelect2 == 3) {
                star = time_13 + 60 * 60 * 24 * 1000;
                end = time_13 + 60 * 60 * 24 * 1000 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_13 + 60 * 60 * 24 * 1000) + "-" + DateUtil.formatTime(time_13 + 60 * 60 * 24 * 1000 + 60 * 60 * 2 * 1000));
            } else if (timeSelect2 == 4) {
                star = time_15 + 60 * 60 * 24 * 1000;
                end = time_15 + 60 * 60 * 24 * 1000 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_15 + 60 * 60 * 24 * 1000) + "-" + DateUtil.formatTime(time_15 + 60 * 60 * 24 * 1000 + 60 * 60 * 2 * 1000));
            } else if (timeSelect2 == 5) {
                star = time_17 + 60 * 60 * 24 * 1000;
                end = time_17 + 60 * 60 * 24 * 1000 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_17 + 60 * 60 * 24 * 1000) + "-" + DateUtil.formatTime(time_17 + 60 * 60 * 24 * 1000 + 60 * 60 * 2 * 1000));
            }
        } else if (dateSelect == 3) {//后天
            // Same numbering as tomorrow, shifted by two days. The offset 60*60*24*1000*2 is
            // 172,800,000 in int arithmetic, which still fits in an int before being widened to
            // long.
            if (timeSelect3 == 1) {
                star = time_9 + 60 * 60 * 24 * 1000 * 2;
                end = time_9 + 60 * 60 * 24 * 1000 * 2 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_9 + 60 * 60 * 24 * 1000 * 2) + "-" + DateUtil.formatTime(time_9 + 60 * 60 * 24 * 1000 * 2 + 60 * 60 * 2 * 1000));
            } else if (timeSelect3 == 2) {
                star = time_11 + 60 * 60 * 24 * 1000 * 2;
                end = time_11 + 60 * 60 * 24 * 1000 * 2 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_11 + 60 * 60 * 24 * 1000 * 2) + "-" + DateUtil.formatTime(time_11 + 60 * 60 * 24 * 1000 * 2 + 60 * 60 * 2 * 1000));
            } else if (timeSelect3 == 3) {
                star = time_13 + 60 * 60 * 24 * 1000 * 2;
                end = time_13 + 60 * 60 * 24 * 1000 * 2 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_13 + 60 * 60 * 24 * 1000 * 2) + "-" + DateUtil.formatTime(time_13 + 60 * 60 * 24 * 1000 * 2 + 60 * 60 * 2 * 1000));
            } else if (timeSelect3 == 4) {
                star = time_15 + 60 * 60 * 24 * 1000 * 2;
                end = time_15 + 60 * 60 * 24 * 1000 * 2 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_15 + 60 * 60 * 24 * 1000 * 2) + "-" + DateUtil.formatTime(time_15 + 60 * 60 * 24 * 1000 * 2 + 60 * 60 * 2 * 1000));
            } else if (timeSelect3 == 5) {
                star = time_17 + 60 * 60 * 24 * 1000 * 2;
                end = time_17 + 60 * 60 * 24 * 1000 * 2 + 60 * 60 * 2 * 1000;
                ToastUtils.showToastForced(context, DateUtil.formatTime(time_17 + 60 * 60 * 24 * 1000 * 2) + "-" + DateUtil.formatTime(time_17 + 60 * 60 * 24 * 1000 * 2 + 60 * 60 * 2 * 1000));
            }
        }
        // The listener is called before dismiss. dismiss runs whether or not a listener was set,
        // but never runs on the validation paths above.
        if (onTimeListener != null) {
            onTimeListener.onTime(star, end);
        }
        dismiss();
    }

    /**
     * 选择日期
     *
     * @param date
     */
    private void dataSelect(int date) {
        // Updated first because the timeSelect call below reads dateSelect to choose both the
        // label set and the field to store into.
        this.dateSelect = date;
        if (date == 1) {
            tvDate1.setBackgroundResource(R.drawable.select_delivery_time_select);
            tvDate2.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvDate3.setBackgroundResource(R.drawable.select_delivery_time_unselect);
        } else if (date == 2) {
            tvDate1.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvDate2.setBackgroundResource(R.drawable.select_delivery_time_select);
            tvDate3.setBackgroundResource(R.drawable.select_delivery_time_unselect);
        } else if (date == 3) {
            tvDate1.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvDate2.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvDate3.setBackgroundResource(R.drawable.select_delivery_time_select);
        }
        // Replays the day's stored slot, which relabels the slot views for this day and
        // re-highlights the stored choice. A stored 0 clears every highlight.
        if (date == 1) {
            timeSelect(this.timeSelect1);
        } else if (date == 2) {
            timeSelect(this.timeSelect2);
        } else if (date == 3) {
            timeSelect(this.timeSelect3);
        }
        // Recolors the slots last, after the labels have been swapped for the day. Today gets
        // time-based colors and other days get all-selectable colors.
        initTimeDisplayColor(date);
    }

    /**
     * 选择时间
     *
     * @param time
     */
    private void timeSelect(int time) {
        // Only today is restricted by the clock. The six anchors are recomputed on every call, so
        // the check uses the current time rather than the time the dialog opened.
        if (this.dateSelect == 1) {
            long time_9 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 09:00:00", "yyyy-MM-dd HH:mm:ss");
            long time_11 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 11:00:00", "yyyy-MM-dd HH:mm:ss");
            long time_13 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 13:00:00", "yyyy-MM-dd HH:mm:ss");
            long time_15 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 15:00:00", "yyyy-MM-dd HH:mm:ss");
            long time_17 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 17:00:00", "yyyy-MM-dd HH:mm:ss");
            long time_19 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 19:00:00", "yyyy-MM-dd HH:mm:ss");
            // The branches are checked from latest to earliest, so only the first passed threshold
            // applies. For example, at 14:30 the 13:00 branch matches, and tapping slot 4
            // (13:00-15:00) returns with no change while slot 5 is accepted.
            if (System.currentTimeMillis() > time_19) {
                // Index 0 is absent from every rejection list, so a day with no selection can
                // always be redrawn and stored.
                if (time == 1 || time == 2 || time == 3 || time == 4 || time == 5 || time == 6) {
                    return;
                }
            } else if (System.currentTimeMillis() > time_17) {
                if (time == 1 || time == 2 || time == 3 || time == 4 || time == 5 || time == 6) {
                    return;
                }
            } else if (System.currentTimeMillis() > time_15) {
                // After 15:00 the two-hour option (1) and 17:00-19:00 (6) remain selectable, while
                // slots 2 to 5 are rejected.
                if (time == 2 || time == 3 || time == 4 || time == 5) {
                    return;
                }
            } else if (System.currentTimeMillis() > time_13) {
                if (time == 2 || time == 3 || time == 4) {
                    return;
                }
            } else if (System.currentTimeMillis() > time_11) {
                if (time == 2 || time == 3) {
                    return;
                }
            } else if (System.currentTimeMillis() > time_9) {
                if (time == 2) {
                    return;
                }
            }

            // Labels are rewritten on every accepted call because the other days write a different
            // set into these same views.
            tvTime1.setText("2小时上门");
            tvTime2.setText("9:00-11:00");
            tvTime3.setText("11:00-13:00");
            tvTime4.setText("13:00-15:00");
            tvTime5.setText("15:00-17:00");
            tvTime6.setText("17:00-19:00");
            tvTime6.setVisibility(View.VISIBLE);

        } else {
            // Other days use five labels. tvTime6 gets text but is made INVISIBLE, which keeps its
            // space in the layout.
            tvTime1.setText("9:00-11:00");
            tvTime2.setText("11:00-13:00");
            tvTime3.setText("13:00-15:00");
            tvTime4.setText("15:00-17:00");
            tvTime5.setText("17:00-19:00");
            tvTime6.setText("17:00-19:00");
            tvTime6.setVisibility(View.INVISIBLE);
        }
        // Exactly one slot gets the selected background. Any other value, including 0, leaves all
        // six unselected.
        if (time == 1) {
            tvTime1.setBackgroundResource(R.drawable.select_delivery_time_select);
            tvTime2.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime3.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime4.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime5.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime6.setBackgroundResource(R.drawable.select_delivery_time_unselect);
        } else if (time == 2) {
            tvTime1.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime2.setBackgroundResource(R.drawable.select_delivery_time_select);
            tvTime3.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime4.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime5.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime6.setBackgroundResource(R.drawable.select_delivery_time_unselect);
        } else if (time == 3) {
            tvTime1.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime2.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime3.setBackgroundResource(R.drawable.select_delivery_time_select);
            tvTime4.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime5.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime6.setBackgroundResource(R.drawable.select_delivery_time_unselect);
        } else if (time == 4) {
            tvTime1.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime2.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime3.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime4.setBackgroundResource(R.drawable.select_delivery_time_select);
            tvTime5.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime6.setBackgroundResource(R.drawable.select_delivery_time_unselect);
        } else if (time == 5) {
            tvTime1.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime2.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime3.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime4.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime5.setBackgroundResource(R.drawable.select_delivery_time_select);
            tvTime6.setBackgroundResource(R.drawable.select_delivery_time_unselect);
        } else if (time == 6) {
            tvTime1.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime2.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime3.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime4.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime5.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime6.setBackgroundResource(R.drawable.select_delivery_time_select);
        } else {
            tvTime1.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime2.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime3.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime4.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime5.setBackgroundResource(R.drawable.select_delivery_time_unselect);
            tvTime6.setBackgroundResource(R.drawable.select_delivery_time_unselect);
        }

        // Stored only after the early-return checks pass, so a rejected tap keeps the day's
        // previous selection in both the field and the display.
        if (this.dateSelect == 1) {
            this.timeSelect1 = time;
        } else if (this.dateSelect == 2) {
            this.timeSelect2 = time;
        } else if (this.dateSelect == 3) {
            this.timeSelect3 = time;
        }
    }

    /**
     * 初始化时间显示颜色
     */
    private void initTimeDisplayColor(int type) {
        // For today, the colors mirror timeSelect's rejection table: 0xFFB0B0B0 marks the slots it
        // refuses and 0xFF282828 the ones it accepts. The same anchors are recomputed from the
        // current date.
        if (type == 1) {
            long time_9 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 09:00:00", "yyyy-MM-dd HH:mm:ss");
            long time_11 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 11:00:00", "yyyy-MM-dd HH:mm:ss");
            long time_13 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 13:00:00", "yyyy-MM-dd HH:mm:ss");
            long time_15 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 15:00:00", "yyyy-MM-dd HH:mm:ss");
            long time_17 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 17:00:00", "yyyy-MM-dd HH:mm:ss");
            long time_19 = DateUtil.parseMillis(DateUtil.formatDate(System.currentTimeMillis()) + " 19:00:00", "yyyy-MM-dd HH:mm:ss");

            // Same latest-first order as timeSelect. Before 9:00 no branch matches, so the text
            // colors stay as they were, whether from the layout or an earlier call.
            if (System.currentTimeMillis() > time_19) {//如果是19:00:00之后
                tvTime1.setTextColor(0xFFB0B0B0);
                tvTime2.setTextColor(0xFFB0B0B0);
                tvTime3.setTextColor(0xFFB0B0B0);
                tvTime4.setTextColor(0xFFB0B0B0);
                tvTime5.setTextColor(0xFFB0B0B0);
                tvTime6.setTextColor(0xFFB0B0B0);
            } else if (System.currentTimeMillis() > time_17) {//如果是17:00:00之后
                tvTime1.setTextColor(0xFFB0B0B0);
                tvTime2.setTextColor(0xFFB0B0B0);
                tvTime3.setTextColor(0xFFB0B0B0);
                tvTime4.setTextColor(0xFFB0B0B0);
                tvTime5.setTextColor(0xFFB0B0B0);
                tvTime6.setTextColor(0xFFB0B0B0);
            } else if (System.currentTimeMillis() > time_15) {//如果是15:00:00之后
                tvTime1.setTextColor(0xFF282828);
                tvTime2.setTextColor(0xFFB0B0B0);
                tvTime3.setTextColor(0xFFB0B0B0);
                tvTime4.setTextColor(0xFFB0B0B0);
                tvTime5.setTextColor(0xFFB0B0B0);
                tvTime6.setTextColor(0xFF282828);
            } else if (System.currentTimeMillis() > time_13) {//如果是13:00:00之后
                tvTime1.setTextColor(0xFF282828);
                tvTime2.setTextColor(0xFFB0B0B0);
                tvTime3.setTextColor(0xFFB0B0B0);
                tvTime4.setTextColor(0xFFB0B0B0);
                tvTime5.setTextColor(0xFF282828);
                tvTime6.setTextColor(0xFF282828);
            } else if (System.currentTimeMillis() > time_11) {//如果是11:00:00之后
                tvTime1.setTextColor(0xFF282828);
                tvTime2.setTextColor(0xFFB0B0B0);
                tvTime3.setTextColor(0xFFB0B0B0);
                tvTime4.setTextColor(0xFF282828);
                tvTime5.setTextColor(0xFF282828);
                tvTime6.setTextColor(0xFF282828);
            } else if (System.currentTimeMillis() > time_9) {//如果是9:00:00之后
                tvTime1.setTextColor(0xFF282828);
                tvTime2.setTextColor(0xFFB0B0B0);
                tvTime3.setTextColor(0xFF282828);
                tvTime4.setTextColor(0xFF282828);
                tvTime5.setTextColor(0xFF282828);
                tvTime6.setTextColor(0xFF282828);
            }
        } else {
            // Tomorrow and the day after have no time-based restriction, so every slot gets the
            // accepted color.
            tvTime1.setTextColor(0xFF282828);
            tvTime2.setTextColor(0xFF282828);
            tvTime3.setTextColor(0xFF282828);
            tvTime4.setTextColor(0xFF282828);
            tvTime5.setTextColor(0xFF282828);
            tvTime6.setTextColor(0xFF282828);
        }
    }

    /**
     * Must be set before the user taps OK to receive the result. Passing null stops reporting.
     */
    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    /**
     * star and end are epoch milliseconds, with end = star + 7,200,000 for a timed slot. The
     * two-hour option for today reports both as 0.
     */
    public interface OnTimeListener {
        void onTime(long star, long end);
    }
}
