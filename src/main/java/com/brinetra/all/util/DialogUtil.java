/*
 * Static helpers that build, style and usually show the app's dialogs, wheel pickers and one popup
 * menu, and hand results back through callback interfaces, some of which are declared at the end.
 * Each helper inflates a layout, fills or hides its views, wires click listeners, and sets window
 * placement and cancel rules. Many helpers return the Dialog so the caller can close it, and
 * several never close themselves. The date pickers share one pattern: padded year, month and day
 * string lists, wheels seeded by splitting a year-MM-dd string, and listeners that re-limit the
 * month and day lists through getDay and isLeapYear whenever a wheel moves. Two static fields
 * carry state between calls: mDialogBuild holds the latest dialog from the showDefault* helpers,
 * and setStartTime tells the start/end date dialogs which text the wheels write to.
 */
package com.brinetra.all.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.AreaListAdapter;
import com.brinetra.all.adapter.SumbitAdapter;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.base.OnCustomListener3;
import com.brinetra.all.base.OnInputDialogClickListener;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.FangDetails;
import com.brinetra.all.model.FangProgrom;
import com.brinetra.all.model.KernalMEF200Detail;
import com.brinetra.all.model.LabelTypeResult;
import com.brinetra.all.model.MonthModel;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.QuesListActivity;
import com.brinetra.all.widget.AdvertisingView;
import com.brinetra.all.widget.MyImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class DialogUtil {
    /**
     * TYPE_ORIGINAL_PWD and TYPE_ORIGINAL_NOT_PWD are the two values the myDialogInput helpers
     * switch on to pick the input type. Whatever type a caller passes is handed back unchanged to
     * OnInputDialogClickListener, so callers can also use these constants to tell dialogs apart.
     */
    public static final int TYPE_ORIGINAL_PWD = 0x01;
    public static final int TYPE_ORIGINAL_NOT_PWD = 0x02;
    public static final int TYPE_OPTIONAL_RELATIONSHIP = 0x03;
    public static final int TYPE_OPTIONAL_DATE = 0x04;
    public static final int TYPE_EDIT_DEVICE_ALIAS_FOR_ADDING = 0x05;
    private static Dialog loadingDialog;

    /**
     * Single shared AdvertisingView dialog built by showDefaultDialog(Activity, ...),
     * showDefaultOneButtonDialog and showDefaultInputDialog(Activity, ...). Each of them dismisses
     * and drops the previous one before building a new one, so at most one of these dialogs is
     * tracked at a time. Their button handlers dismiss whatever this field holds when the tap
     * happens. getmDialogBuild exposes it to callers.
     */
    private static AdvertisingView mDialogBuild;
    /**
     * Target flag for both dialogStartAndEndTime overloads: true sends wheel changes to the start
     * text, and false sends them to the end text. Tapping the start or end row sets it. Being
     * static, it starts true once per process and keeps its last value from one dialog to the
     * next, since the shown code does not reset it when a dialog opens.
     */
    private static boolean setStartTime = true;


    // 跳转App应用详情界面
    public static void showGrantPermissionsDialog(final Activity activity, String tip) {
        if (activity == null || activity.isFinishing())
            return;
        final AlertDialog dialog = createAlertDialog(activity, tip);
        dialog.show();
        // getButton only returns the button once show() has built the dialog's views, so the show
        // call must come first. Setting a click listener on the button view replaces AlertDialog's
        // own handler, which is why each handler calls dismiss itself.
        TextView btn_confirm = (TextView) dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 引导用户至设置页手动授权
                Intent intent = new Intent();
                // Standard settings action for the app-details page. The data URI built below has
                // the form package:<this package name>, which tells the settings screen which app
                // to open.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });

        Button btn_cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Bottom sheet that embeds an OptionPicker wheel over sizes. Tapping the event view dismisses
     * the dialog and passes the chosen string and the caller's type to the listener. sizes must be
     * non-null, and the listener is called without a null check.
     */
    public static void onOptionPicker(final Activity activity, String[] sizes, final int type,
                                      final OnInputDialogClickListener listener) {
        if (activity == null)
            return;
        if (activity.isFinishing())
            return;
        final Dialog dialog = new Dialog(activity, R.style.myDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_picker, null);
        dialog.setContentView(view);
        LinearLayout option_view = dialog.findViewById(R.id.option_view);
        TextView event = dialog.findViewById(R.id.event);
        final OptionPicker optionPicker = new OptionPicker(activity, sizes);
        optionPicker.setHeaderView(null);
        optionPicker.setOffset(2);
        optionPicker.setTextColor(0xFF000000, 0xFF888888);
        // Starts on the middle entry through integer division: five items give index 2, four items
        // give index 2, and a single item gives index 0.
        optionPicker.setSelectedIndex(sizes.length / 2);
        optionPicker.setCycleDisable(true);
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setVisible(false);
        optionPicker.setDividerConfig(dividerConfig);
        // Only the picker's content view is placed in this dialog; the picker's own window is not
        // shown here. The selection is therefore read from optionPicker when the event view is
        // tapped.
        option_view.addView(optionPicker.getContentView());
        event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The items were built from a String array, so the selected item is cast back to
                // String. The dialog is dismissed before the listener runs.
                listener.onCustomerListener((String) optionPicker.getSelectedItem(), type);
            }
        });
        setWindowStyle(activity, dialog.getWindow(), view);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.show();
    }

    /**
     * Shared bottom-sheet styling for the wheel pickers: bottom gravity, the dialogFromBottom
     * animation and a width equal to the screen width in pixels. Callers run it before show(); a
     * null window leaves the dialog's default styling in place.
     */
    private static void setWindowStyle(Context context, Window window, View view) {
        if (window != null) {
            //设置Window出现的动画
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogFromBottom);
            //设置Window大小
            WindowManager.LayoutParams lp = window.getAttributes();
            // With bottom gravity, x and y are offsets from that edge, so zero keeps the sheet
            // flush with the bottom of the screen.
            lp.x = 0;
            lp.y = 0;
            lp.width = context.getResources().getDisplayMetrics().widthPixels;

            window.setAttributes(lp);
        }
    }
    /**
     * Date picker for a day within the last hundred years. dateTime, if given, must look like
     * year-MM-dd with zero-padded month and day, for example Y-03-07. The result handed to the
     * listener has the same form and comes with the caller's type.
     */
    public static void selectYearMonthDayDialog(Activity activity, String dateTime, int type, final OnInputDialogClickListener listener) {
        if (activity == null)
            return;
        if (activity.isFinishing())
            return;
        final Dialog dialog = new Dialog(activity, R.style.myDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_date_picker, null);
        dialog.setContentView(view);
        final WheelView wheel_year = (WheelView) dialog.findViewById(R.id.wheel_year);
        final WheelView wheel_month = (WheelView) dialog.findViewById(R.id.wheel_month);
        final WheelView wheel_day = (WheelView) dialog.findViewById(R.id.wheel_day);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        wheel_year.setTextSize(20);
        wheel_month.setTextSize(20);
        wheel_day.setTextSize(20);

        wheel_year.setTextColor(0xFF888888, 0xFF000000);
        wheel_month.setTextColor(0xFF888888, 0xFF000000);
        wheel_day.setTextColor(0xFF888888, 0xFF000000);

        wheel_year.setCycleDisable(true);
        wheel_month.setCycleDisable(true);
        wheel_day.setCycleDisable(true);

        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setVisible(false);
        wheel_year.setDividerConfig(dividerConfig);
        wheel_month.setDividerConfig(dividerConfig);
        wheel_day.setDividerConfig(dividerConfig);

        wheel_year.setVisibleItemCount(5);
        wheel_month.setVisibleItemCount(5);
        wheel_day.setVisibleItemCount(5);

        final Calendar calendar = Calendar.getInstance();
        final int yeanNow = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to get 1 to 12, matching the month
        // strings below.
        final int monthNow = calendar.get(Calendar.MONTH) + 1;
        int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
        final List<String> years = new ArrayList<>(100);
        final List<String> months = new ArrayList<>(12);
        final List<String> days = new ArrayList<>(31);
        // Exactly 100 years, oldest first. With current year Y, index 0 holds Y-99 and index 99
        // holds Y, so every check against 99 below means the current year is selected.
        for (int i = yeanNow - 99; i <= yeanNow; i++)
            years.add(i + "");
        for (int i = 1; i <= 12; i++)
            months.add(i < 10 ? "0" + i : "" + i);
        for (int i = 1; i <= 31; i++)
            days.add(i < 10 ? "0" + i : "" + i);
        // Only the year wheel gets its items here. The month and day wheels are filled below once
        // the selected year and month are known, because both lists depend on them.
        wheel_year.setItems(years);

        // Defaults used when dateTime is empty: index 82 selects year Y-99+82 = Y-17, and index 0
        // on the other two wheels selects month 01 and day 01.
        int yearIndex = 82;
        int monthIndex = 0;
        int dayIndex = 0;

        // dateTime needs three parts separated by '-'. A part that is not present in its list
        // makes indexOf return -1, so each part has to match the padded form exactly.
        if (!Kits.Empty.check(dateTime)) {
            String[] dates = dateTime.split("-");
            yearIndex = years.indexOf(dates[0]);
            monthIndex = months.indexOf(dates[1]);
            dayIndex = days.indexOf(dates[2]);
        }

        wheel_year.setSelectedIndex(yearIndex);
        // In the current year only months up to now are offered. With monthNow 4, subList(0, 4)
        // gives 01 to 04.
        if (yearIndex == 99)
            wheel_month.setItems(months.subList(0, monthNow));
        else
            wheel_month.setItems(months);

        wheel_month.setSelectedIndex(monthIndex);
        // In today's year, today's month stops at today's day. Otherwise the year is rebuilt from
        // the index as Y-(100-index)+1 = Y-99+index, which matches the years list. For index 82
        // and monthIndex 1 that is February of Y-17, which gets 28 or 29 days from getDay.
        if (yearIndex == 99 && monthIndex == monthNow - 1)
            wheel_day.setItems(days.subList(0, dayNow));
        else
            wheel_day.setItems(days.subList(0, getDay(yeanNow - (100 - yearIndex) + 1, monthIndex + 1)));

        wheel_day.setSelectedIndex(dayIndex);

        // When the year changes, the month and day lists are rebuilt for it. maxDay is taken from
        // the selected month of the new year, which matters for February in leap years. In the
        // current year the month list is cut to months up to now, and a month at or past the
        // current one limits the days to today and moves the month wheel back to the current
        // month.
        wheel_year.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                int maxDay = getDay(yeanNow - (100 - wheel_year.getSelectedIndex()) + 1,
                        wheel_month.getSelectedIndex() + 1);
                if (wheel_year.getSelectedIndex() == 99) {
                    wheel_month.setItems(months.subList(0, monthNow));
                    if (wheel_month.getSelectedIndex() >= monthNow - 1)
                        maxDay = dayNow;
                } else
                    wheel_month.setItems(months);
                wheel_day.setItems(days.subList(0, maxDay));
                if (wheel_year.getSelectedIndex() == 99 && wheel_month.getSelectedIndex() >= monthNow - 1)
                    wheel_month.setSelectedIndex(monthNow - 1);
                // Keeps the day inside the new list. Moving from 29 February of a leap year to a
                // common year gives maxDay 28, so the selected index 28 becomes 27, which is day
                // 28.
                if (wheel_day.getSelectedIndex() >= maxDay) wheel_day.setSelectedIndex(maxDay - 1);


            }
        });

        // A month change only affects the day list. Example: moving from January with day 31
        // selected (index 30) to April gives maxDay 30, so the index is pulled back to 29, which
        // is day 30. For the current month of the current year the limit is today's day.
        wheel_month.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                int maxDay = getDay(yeanNow - (100 - wheel_year.getSelectedIndex()) + 1,
                        wheel_month.getSelectedIndex() + 1);
                if (wheel_year.getSelectedIndex() == 99 && wheel_month.getSelectedIndex() == monthNow - 1)
                    maxDay = dayNow;
                wheel_day.setItems(days.subList(0, maxDay));
                if (wheel_day.getSelectedIndex() >= maxDay)
                    wheel_day.setSelectedIndex(maxDay - 1);
            }
        });

        // The result is read straight from the three lists at the wheels' indexes, so it always
        // uses the padded strings. An untouched default pick gives Y-17, 01 and 01 joined with
        // '-'.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCustomerListener(years.get(wheel_year.getSelectedIndex()) + "-"
                        + months.get(wheel_month.getSelectedIndex()) + "-" + days.get(wheel_day.getSelectedIndex()), type);
            }
        });
        setWindowStyle(activity, dialog.getWindow(), view);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.show();
    }



    /**
     * English-label twin of selectYearMonthDayDialog: month names come from monthModels, while
     * parsing and the result use each model's position string. monthModels is read in order from
     * January onwards, because index i stands for month i+1 in getDay. The current-year cut takes
     * its first monthNow entries, so the list must hold at least that many.
     */
    public static void selectYearMonthDayDialogEnglish(Activity activity, String dateTime, int type, List<MonthModel> monthModels, final OnInputDialogClickListener listener) {
        if (activity == null)
            return;
        if (activity.isFinishing())
            return;
        final Dialog dialog = new Dialog(activity, R.style.myDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_date_picker_english, null);
        dialog.setContentView(view);
        final WheelView wheel_year = (WheelView) dialog.findViewById(R.id.wheel_year);
        final WheelView wheel_month = (WheelView) dialog.findViewById(R.id.wheel_month);
        final WheelView wheel_day = (WheelView) dialog.findViewById(R.id.wheel_day);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        wheel_year.setTextSize(20);
        wheel_month.setTextSize(20);
        wheel_day.setTextSize(20);

        wheel_year.setTextColor(0xFF888888, 0xFF000000);
        wheel_month.setTextColor(0xFF888888, 0xFF000000);
        wheel_day.setTextColor(0xFF888888, 0xFF000000);

        wheel_year.setCycleDisable(true);
        wheel_month.setCycleDisable(true);
        wheel_day.setCycleDisable(true);

        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setVisible(false);
        wheel_year.setDividerConfig(dividerConfig);
        wheel_month.setDividerConfig(dividerConfig);
        wheel_day.setDividerConfig(dividerConfig);

        wheel_year.setVisibleItemCount(5);
        wheel_month.setVisibleItemCount(5);
        wheel_day.setVisibleItemCount(5);

        final Calendar calendar = Calendar.getInstance();
        final int yeanNow = calendar.get(Calendar.YEAR);
        final int monthNow = calendar.get(Calendar.MONTH) + 1;
        int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
        final List<String> years = new ArrayList<>(100);
        final List<String> months = new ArrayList<>();
        final List<String> days = new ArrayList<>(31);
        for (int i = yeanNow - 99; i <= yeanNow; i++)
            years.add(i + "");
        for (int i = 0; i < monthModels.size(); i++)
            months.add(monthModels.get(i).getName());
        for (int i = 1; i <= 31; i++)
            days.add(i < 10 ? "0" + i : "" + i);
        wheel_year.setItems(years);

        int yearIndex = 82;
        int monthIndex = 0;
        int dayIndex = 0;

        // Unlike the numeric version, a dateTime without '-' is ignored and the defaults are kept.
        if (!Kits.Empty.check(dateTime) && dateTime.contains("-")) {
            String[] dates = dateTime.split("-");
            yearIndex = years.indexOf(dates[0]);
            // The month part is matched against MonthModel positions rather than the displayed
            // names. getMonthIndex falls back to 0, the first model, when nothing matches.
            monthIndex = getMonthIndex(monthModels, dates[1]);
            dayIndex = days.indexOf(dates[2]);
        }

        wheel_year.setSelectedIndex(yearIndex);
        if (yearIndex == 99)
            wheel_month.setItems(months.subList(0, monthNow));
        else
            wheel_month.setItems(months);

        wheel_month.setSelectedIndex(monthIndex);
        if (yearIndex == 99 && monthIndex == monthNow - 1)
            wheel_day.setItems(days.subList(0, dayNow));
        else
            wheel_day.setItems(days.subList(0, getDay(yeanNow - (100 - yearIndex) + 1, monthIndex + 1)));

        wheel_day.setSelectedIndex(dayIndex);

        wheel_year.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                int maxDay = getDay(yeanNow - (100 - wheel_year.getSelectedIndex()) + 1,
                        wheel_month.getSelectedIndex() + 1);
                if (wheel_year.getSelectedIndex() == 99) {
                    wheel_month.setItems(months.subList(0, monthNow));
                    if (wheel_month.getSelectedIndex() >= monthNow - 1)
                        maxDay = dayNow;
                } else
                    wheel_month.setItems(months);
                wheel_day.setItems(days.subList(0, maxDay));
                if (wheel_year.getSelectedIndex() == 99 && wheel_month.getSelectedIndex() >= monthNow - 1)
                    wheel_month.setSelectedIndex(monthNow - 1);
                if (wheel_day.getSelectedIndex() >= maxDay) wheel_day.setSelectedIndex(maxDay - 1);


            }
        });

        wheel_month.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                int maxDay = getDay(yeanNow - (100 - wheel_year.getSelectedIndex()) + 1,
                        wheel_month.getSelectedIndex() + 1);
                if (wheel_year.getSelectedIndex() == 99 && wheel_month.getSelectedIndex() == monthNow - 1)
                    maxDay = dayNow;
                wheel_day.setItems(days.subList(0, maxDay));
                if (wheel_day.getSelectedIndex() >= maxDay)
                    wheel_day.setSelectedIndex(maxDay - 1);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The month written into the result is the selected model's position, not its
                // name. The returned string therefore has the same shape as the input that
                // getMonthIndex parses.
                listener.onCustomerListener(years.get(wheel_year.getSelectedIndex()) + "-"
                        + monthModels.get(wheel_month.getSelectedIndex()).getPosition() + "-" + days.get(wheel_day.getSelectedIndex()), type);
            }
        });
        setWindowStyle(activity, dialog.getWindow(), view);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.show();
    }

    /**
     * Linear search that returns the index of the first model whose position equals numMouth, or 0
     * when none does. An unknown month therefore selects the first entry.
     */
    private static int getMonthIndex(List<MonthModel> monthModels, String numMouth) {
        for (int i = 0; i < monthModels.size(); i++) {
            if (monthModels.get(i).getPosition().equals(numMouth)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Centered dialog with an optional icon, title and message and one button. A null icon, or an
     * empty title or message, hides that view. The button only runs confirmListener and nothing
     * here dismisses the dialog on that tap, so the listener or the caller holding the returned
     * Dialog must do it. Returns null without showing for a null or finishing activity.
     */
    public static Dialog dialogShow(Activity activity, @DrawableRes Integer icon, String title, String msg,
                                    String btnText, final View.OnClickListener confirmListener) {
        if (activity == null)
            return null;
        if (activity.isFinishing())
            return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_show);
        ImageView iv_icon = (ImageView) dialog.findViewById(R.id.dialog_icon);
        // icon is a boxed Integer so that null can mean no icon; a non-null value is used as a
        // drawable resource id.
        if (icon != null)
            iv_icon.setImageResource(icon);
        else
            iv_icon.setVisibility(View.GONE);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        if (!Kits.Empty.check(title))
            dialog_title.setText(title);
        else
            dialog_title.setVisibility(View.GONE);

        TextView dialog_content = (TextView) dialog.findViewById(R.id.dialog_content);
        if (!Kits.Empty.check(msg))
            dialog_content.setText(msg);
        else
            dialog_content.setVisibility(View.GONE);

        TextView dialog_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
        dialog_confirm.setText(btnText);
        dialog_confirm.setOnClickListener(confirmListener);
        // Both back and outside touches close this dialog, unlike the flow dialogs further down.
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Same behaviour as dialogShow, but it inflates dialog_show1 instead of dialog_show, so only
     * the layout differs.
     */
    public static Dialog dialogShow1(Activity activity, Integer icon, String title, String msg,
                                     String btnText, final View.OnClickListener confirmListener) {
        if (activity == null)
            return null;
        if (activity.isFinishing())
            return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_show1);
        ImageView iv_icon = (ImageView) dialog.findViewById(R.id.dialog_icon);
        if (icon != null)
            iv_icon.setImageResource(icon);
        else
            iv_icon.setVisibility(View.GONE);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        if (!Kits.Empty.check(title))
            dialog_title.setText(title);
        else
            dialog_title.setVisibility(View.GONE);
        TextView dialog_content = (TextView) dialog.findViewById(R.id.dialog_content);
        if (!Kits.Empty.check(msg))
            dialog_content.setText(msg);
        else
            dialog_content.setVisibility(View.GONE);
        TextView dialog_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
        dialog_confirm.setText(btnText);
        dialog_confirm.setOnClickListener(confirmListener);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * dialogShow with the icon loaded from url instead of from a resource. The icon view is never
     * hidden here, and default_image is passed as both fallback drawables to ImageUtil.loadImage.
     */
    public static Dialog dialogShowWithImageUrl(Activity activity, String url, String title, String msg,
                                                String btnText, final View.OnClickListener confirmListener) {
        if (activity == null)
            return null;
        if (activity.isFinishing())
            return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_show);
        ImageView iv_icon = (ImageView) dialog.findViewById(R.id.dialog_icon);
        ImageUtil.loadImage(activity, url, R.drawable.default_image, R.drawable.default_image, iv_icon);

        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        if (!Kits.Empty.check(title))
            dialog_title.setText(title);
        else
            dialog_title.setVisibility(View.GONE);

        TextView dialog_content = (TextView) dialog.findViewById(R.id.dialog_content);
        if (!Kits.Empty.check(msg))
            dialog_content.setText(msg);
        else
            dialog_content.setVisibility(View.GONE);

        TextView dialog_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
        dialog_confirm.setText(btnText);
        dialog_confirm.setOnClickListener(confirmListener);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Two-button dialog. The negative button's text is always set, but the button is hidden when
     * negativeListener is null, which gives a one-button variant. Neither listener is wrapped with
     * a dismiss, so closing is up to the caller.
     */
    public static Dialog dialogFlow(Activity activity, @DrawableRes Integer icon, String title, String msg,
                                    String btnPositive, String btnNegative,
                                    final View.OnClickListener confirmListener, final View.OnClickListener negativeListener) {
        if (activity == null)
            return null;
        if (activity.isFinishing())
            return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_flow);
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_icon);
        if (icon != null)
            iv.setImageResource(icon);
        else
            iv.setVisibility(View.GONE);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        if (!Kits.Empty.check(title))
            tv_title.setText(title);
        else
            tv_title.setVisibility(View.GONE);

        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        if (!Kits.Empty.check(msg))
            tv_content.setText(msg);
        else
            tv_content.setVisibility(View.GONE);

        TextView tv_positive = (TextView) dialog.findViewById(R.id.tv_positive);
        tv_positive.setText(btnPositive);
        tv_positive.setOnClickListener(confirmListener);

        TextView tv_negative = (TextView) dialog.findViewById(R.id.tv_negative);
        tv_negative.setText(btnNegative);
        if (negativeListener == null)
            tv_negative.setVisibility(View.GONE);
        else
            tv_negative.setOnClickListener(negativeListener);
        // An outside touch does not close it, while the back key still cancels it because
        // cancelable stays true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Overload of dialogFlow that also takes optional text colours for the two buttons; a null
     * colour keeps the layout's colour. Visibility and cancel rules match the version above.
     */
    public static Dialog dialogFlow(Activity activity, @DrawableRes Integer icon, String title, String msg,
                                    String btnPositive, String btnNegative, Integer btnPositiveColor, Integer btnNegativeColor,
                                    final View.OnClickListener confirmListener, final View.OnClickListener negativeListener) {
        if (activity == null)
            return null;
        if (activity.isFinishing())
            return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_flow);
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_icon);
        if (icon != null)
            iv.setImageResource(icon);
        else
            iv.setVisibility(View.GONE);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        if (!Kits.Empty.check(title))
            tv_title.setText(title);
        else
            tv_title.setVisibility(View.GONE);

        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        if (!Kits.Empty.check(msg))
            tv_content.setText(msg);
        else
            tv_content.setVisibility(View.GONE);

        TextView tv_positive = (TextView) dialog.findViewById(R.id.tv_positive);
        tv_positive.setText(btnPositive);
        // The colours are colour values, not resource ids, because they go straight to
        // setTextColor.
        if (btnPositiveColor != null)
            tv_positive.setTextColor(btnPositiveColor);
        tv_positive.setOnClickListener(confirmListener);

        TextView tv_negative = (TextView) dialog.findViewById(R.id.tv_negative);
        tv_negative.setText(btnNegative);
        if (btnNegativeColor != null)
            tv_negative.setTextColor(btnNegativeColor);
        if (negativeListener == null)
            tv_negative.setVisibility(View.GONE);
        else
            tv_negative.setOnClickListener(negativeListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Flow dialog on the dialog_mef200flow layout. Each button is hidden when its text is empty,
     * not when its listener is null. touchCancal sets both back-key and outside-touch cancelling.
     */
    public static Dialog dialogMeF200Flow(Activity activity, @DrawableRes Integer icon, String title, String msg,
                                          String btnPositive, String btnNegative, Integer btnPositiveColor, Integer btnNegativeColor,
                                          final View.OnClickListener confirmListener, final View.OnClickListener negativeListener, boolean touchCancal) {
        if (activity == null)
            return null;
        if (activity.isFinishing())
            return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_mef200flow);
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_icon);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        View view_line = dialog.findViewById(R.id.view_line);
        TextView tv_positive = (TextView) dialog.findViewById(R.id.tv_positive);
        TextView tv_negative = (TextView) dialog.findViewById(R.id.tv_negative);

        if (icon != null)
            iv.setImageResource(icon);
        else
            iv.setVisibility(View.GONE);
        if (!Kits.Empty.check(title))
            tv_title.setText(title);
        else
            tv_title.setVisibility(View.GONE);

        if (!Kits.Empty.check(msg))
            tv_content.setText(msg);
        else
            tv_content.setVisibility(View.GONE);

        // The colour is applied before the empty check, so it is set even on a button that ends up
        // hidden.
        if (btnPositiveColor != null)
            tv_positive.setTextColor(btnPositiveColor);
        if (!TextUtils.isEmpty(btnPositive)) {
            tv_positive.setText(btnPositive);
            tv_positive.setOnClickListener(confirmListener);
        } else {
            // Hiding either button also hides view_line, so a single remaining button is shown
            // without it.
            tv_positive.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        if (btnNegativeColor != null)
            tv_negative.setTextColor(btnNegativeColor);
        if (!TextUtils.isEmpty(btnNegative)) {
            tv_negative.setText(btnNegative);
            // negativeListener may be null; the button then stays visible but does nothing when
            // tapped.
            tv_negative.setOnClickListener(negativeListener);
        } else {
            tv_negative.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

        dialog.setCanceledOnTouchOutside(touchCancal);
        dialog.setCancelable(touchCancal);
        dialog.show();
        return dialog;
    }

    /**
     * Builds the dialog but does not show it, so the caller must call show() on the returned
     * Dialog. The image and the info text both use dateilListener and open the same action. bg_air
     * is passed as both fallback drawables.
     */
    public static Dialog dialogPPm(Activity activity, String url, String content, View.OnClickListener phoneListener,
                                   View.OnClickListener dateilListener, View.OnClickListener placeListener, boolean touchCancal) {
        if (activity == null)
            return null;
        if (activity.isFinishing())
            return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.ppm_dialog_layout);
        RoundedImageView iv = (RoundedImageView) dialog.findViewById(R.id.iv_iamge);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_phone = (TextView) dialog.findViewById(R.id.tv_phone);
        TextView tv_info = (TextView) dialog.findViewById(R.id.tv_info);
        TextView tv_clace = (TextView) dialog.findViewById(R.id.tv_clace);
        ImageUtil.loadImage(activity, url, R.drawable.bg_air, R.drawable.bg_air, iv);
        // With empty content the layout's own text stays.
        if (!TextUtils.isEmpty(content))
            tv_title.setText(content);
        tv_phone.setOnClickListener(phoneListener);
        iv.setOnClickListener(dateilListener);
        tv_info.setOnClickListener(dateilListener);
        tv_clace.setOnClickListener(placeListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Builds the dialog but does not show it; the caller calls show(). showShareButton shows or
     * hides the share view. The picture is decoded from bitmapRes into a full Bitmap rather than
     * set as a resource.
     */
    public static Dialog ibsHonorDialog(boolean showShareButton, Activity activity, int bitmapRes, String conetnt,
                                        View.OnClickListener shareListener, View.OnClickListener okListener) {
        if (activity == null)
            return null;
        if (activity.isFinishing())
            return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.ibs_honor_dialog_layout);
        ImageView iv_honor = (ImageView) dialog.findViewById(R.id.iv_honnor);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_share = (TextView) dialog.findViewById(R.id.tv_share);

        tv_share.setVisibility(showShareButton ? View.VISIBLE : View.GONE);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), bitmapRes);    //先转换成bitmap类
        iv_honor.setImageBitmap(bitmap);
        if (!TextUtils.isEmpty(conetnt))
            tv_content.setText(conetnt);

        tv_share.setOnClickListener(shareListener);
        tv_ok.setOnClickListener(okListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Fixed hint dialog whose only button dismisses it. Back still cancels it; outside touches do
     * not.
     */
    public static Dialog ibsHintDialog(Activity activity) {
        if (activity == null)
            return null;
        if (activity.isFinishing())
            return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.ibs_hint_dialog_layout);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Help dialog on the dialog_cbs30_balance layout. tvConform only dismisses it, and the cancel
     * rules are the same as in ibsHintDialog.
     */
    public static Dialog cbsBalanceHelpDialog(Activity activity) {
        if (activity == null) return null;
        if (activity.isFinishing()) return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_cbs30_balance);
        dialog.findViewById(R.id.tvConform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * The two action views run the caller's listeners without dismissing, while ivClose only
     * dismisses. content is set as given, with no empty check.
     */
    public static Dialog cbsAssessmentDialog(Activity activity, String content, View.OnClickListener moreListener, View.OnClickListener measuredAgainListener) {
        if (activity == null) return null;
        if (activity.isFinishing()) return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_cbs30_assessment);
        ((TextView) dialog.findViewById(R.id.tvContent)).setText(content);
        dialog.findViewById(R.id.tvMore).setOnClickListener(moreListener);
        dialog.findViewById(R.id.tvOneByOne).setOnClickListener(measuredAgainListener);
        dialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Same as the dialogMeF200Flow overload with touchCancal, but fixed to block outside touches
     * and allow the back key.
     */
    public static Dialog dialogMeF200Flow(Activity activity, @DrawableRes Integer icon, String title, String msg,
                                          String btnPositive, String btnNegative, Integer btnPositiveColor, Integer btnNegativeColor,
                                          final View.OnClickListener confirmListener, final View.OnClickListener negativeListener) {
        if (activity == null)
            return null;
        if (activity.isFinishing())
            return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_mef200flow);
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_icon);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        View view_line = dialog.findViewById(R.id.view_line);
        TextView tv_positive = (TextView) dialog.findViewById(R.id.tv_positive);
        TextView tv_negative = (TextView) dialog.findViewById(R.id.tv_negative);

        if (icon != null)
            iv.setImageResource(icon);
        else
            iv.setVisibility(View.GONE);
        if (!Kits.Empty.check(title))
            tv_title.setText(title);
        else
            tv_title.setVisibility(View.GONE);

        if (!Kits.Empty.check(msg))
            tv_content.setText(msg);
        else
            tv_content.setVisibility(View.GONE);

        if (btnPositiveColor != null)
            tv_positive.setTextColor(btnPositiveColor);
        if (!TextUtils.isEmpty(btnPositive)) {
            tv_positive.setText(btnPositive);
            tv_positive.setOnClickListener(confirmListener);
        } else {
            tv_positive.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        if (btnNegativeColor != null)
            tv_negative.setTextColor(btnNegativeColor);
        if (!TextUtils.isEmpty(btnNegative)) {
            tv_negative.setText(btnNegative);
            tv_negative.setOnClickListener(negativeListener);
        } else {
            tv_negative.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Fills the three text views from dataBean's time, cost and material fields, so dataBean must
     * not be null. The confirm view runs confirmListener and does not dismiss.
     */
    public static Dialog dialogShowCalculator(Activity activity, LabelTypeResult.DataBean dataBean, final View.OnClickListener confirmListener) {
        if (activity == null)
            return null;
        if (activity.isFinishing())
            return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_show_calculation);
        TextView tv_date = (TextView) dialog.findViewById(R.id.tv_date);
        TextView tv_price = (TextView) dialog.findViewById(R.id.tv_price);
        TextView tv_count = (TextView) dialog.findViewById(R.id.tv_count);

        tv_date.setText(dataBean.time);
        tv_price.setText(dataBean.cost);
        tv_count.setText(dataBean.material);


        TextView tv_commint = (TextView) dialog.findViewById(R.id.tv_commint);
        tv_commint.setOnClickListener(confirmListener);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Small menu dialog with four actions in the bottom-end corner. When visibility is false the
     * record entry is INVISIBLE, which keeps its space so the other entries do not shift. None of
     * the listeners dismiss the dialog.
     */
    public static Dialog dialogGpsControlFunction(Activity activity, boolean visibility, final View.OnClickListener backListener,
                                                  final View.OnClickListener recordListener,
                                                  final View.OnClickListener navigation,
                                                  final View.OnClickListener panoramaListener) {
        if (activity == null)
            return null;
        if (activity.isFinishing())
            return null;
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_gps_control_function);
        TextView play_back = (TextView) dialog.findViewById(R.id.play_back);
        TextView record = (TextView) dialog.findViewById(R.id.record);
        record.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        TextView navigations = (TextView) dialog.findViewById(R.id.navigation);
        TextView panorama = (TextView) dialog.findViewById(R.id.panorama);

        play_back.setOnClickListener(backListener);
        record.setOnClickListener(recordListener);
        navigations.setOnClickListener(navigation);
        panorama.setOnClickListener(panoramaListener);

        Window mWindow = dialog.getWindow();
        if (mWindow != null) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // With END and BOTTOM gravity, x and y are offsets from the right and bottom edges.
            // Both values are taken from the x90 and y300 dimension resources.
            mWindow.setGravity(Gravity.END | Gravity.BOTTOM);
            lp.x = activity.getResources().getDimensionPixelSize(R.dimen.x90);
            lp.y = activity.getResources().getDimensionPixelSize(R.dimen.y300);
            mWindow.setAttributes(lp);
        }
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a named block of text with one action view that runs confirmListener. name and msg are
     * set exactly as given.
     */
    public static Dialog dialogUseRules(Activity activity, String name, String msg, final View.OnClickListener confirmListener) {

        if (activity == null || activity.isFinishing())
            return null;

        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_use_rules);

        TextView dialog_title = (TextView) dialog.findViewById(R.id.use_rules_name);
        dialog_title.setText(name);

        TextView dialog_content = (TextView) dialog.findViewById(R.id.use_rules);
        dialog_content.setText(msg);
        // ScrollingMovementMethod lets the message view scroll its own text when that text is
        // longer than the view.
        dialog_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        TextView dialog_use = (TextView) dialog.findViewById(R.id.use);
        dialog_use.setOnClickListener(confirmListener);

        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Information dialog whose only button dismisses it. Back and outside touches also close it.
     */
    public static void showSupportImmediateDialog(final Activity activity) {
        if (activity == null)
            return;
        if (activity.isFinishing())
            return;
        final Dialog dialog = new Dialog(activity, R.style.myDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_support_immediate, null);
        dialog.setContentView(view);
        TextView tv_i_known = (TextView) view.findViewById(R.id.tv_i_known);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        tv_i_known.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 弹出输入框的对话框
     * * @param context 环境
     * * @param type 对话框点击类型，方便区分点击哪个按钮,给监听器传参
     * * @param title 标题
     * * @param text 输入框文本
     * * @param hint 提示文本
     * * @param confirmString 确认按钮文本，为空时隐藏按钮
     * * @param listener 监听器
     */

    public static Dialog myDialogInput(Context context, final int type, String title, String text, String hint, String confirmString, final OnInputDialogClickListener listener) {
        // Input dialog seeded with text. TYPE_ORIGINAL_PWD masks the input, and
        // TYPE_ORIGINAL_NOT_PWD uses plain text with a maximum width of six ems, which limits
        // width and not character count. Any other type keeps the layout's input type. The confirm
        // view passes the trimmed text and the type to the listener, if there is one, and then
        // dismisses.
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_input);
        TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_title);


        if (!Kits.Empty.check(title))
            tv_title.setText(title);


        final EditText et_input = (EditText) dialog.findViewById(R.id.et_input);
        switch (type) {
            case TYPE_ORIGINAL_PWD:
                et_input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            case TYPE_ORIGINAL_NOT_PWD:
                et_input.setInputType(InputType.TYPE_CLASS_TEXT);
                et_input.setMaxEms(6);
                break;
        }

        if (!Kits.Empty.check(hint))
            et_input.setHint(hint);

        // Empty or null text leaves the field empty, so the hint shows.
        if (!Kits.Empty.check(text))
            et_input.setText(text);

        TextView tv_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);

        // An empty confirmString hides the only button, which leaves outside touch or back as the
        // only ways to close the dialog.
        if (!Kits.Empty.check(confirmString))
            tv_confirm.setText(confirmString);
        else
            tv_confirm.setVisibility(View.GONE);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCustomerListener(et_input.getText().toString().trim(), type);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.show();
        // Focus is requested after show() so the field takes input as soon as the dialog appears.
        // The keyboard is not opened explicitly here.
        et_input.requestFocus();

        return dialog;
    }

    /**
     * Same as the version above without initial text; the field starts empty and shows only the
     * hint.
     */
    public static Dialog myDialogInput(Context context, final int type, String title, String hint, String confirmString, final OnInputDialogClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_input);
        TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_title);
        if (!Kits.Empty.check(title))
            tv_title.setText(title);
        final EditText et_input = (EditText) dialog.findViewById(R.id.et_input);
        switch (type) {
            case TYPE_ORIGINAL_PWD:
                et_input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            case TYPE_ORIGINAL_NOT_PWD:
                et_input.setInputType(InputType.TYPE_CLASS_TEXT);
                et_input.setMaxEms(6);
                break;
        }

        if (!Kits.Empty.check(hint))
            et_input.setHint(hint);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);

        if (!Kits.Empty.check(confirmString))
            tv_confirm.setText(confirmString);
        else
            tv_confirm.setVisibility(View.GONE);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCustomerListener(et_input.getText().toString().trim(), type);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.show();
        et_input.requestFocus();

        return dialog;
    }

    /**
     * Input dialog with confirm and cancel views, each shown only when its label is non-empty.
     * VISIBLE is set explicitly so the result does not depend on the layout's defaults. Here
     * TYPE_ORIGINAL_NOT_PWD does not add the six-em width limit.
     */
    public static Dialog myDialogInput2(Context context, final int type, String title, String hint, String confirmString,
                                        String cancelString, final OnInputDialogClickListener confirmListener,
                                        final OnInputDialogClickListener cancelListener) {
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_input);
        TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_title);
        if (!Kits.Empty.check(title))
            tv_title.setText(title);
        final EditText et_input = (EditText) dialog.findViewById(R.id.et_input);
        switch (type) {
            case TYPE_ORIGINAL_PWD:
                et_input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            case TYPE_ORIGINAL_NOT_PWD:
                et_input.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

        if (!Kits.Empty.check(hint))
            et_input.setHint(hint);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
        if (!Kits.Empty.check(confirmString)) {
            tv_confirm.setText(confirmString);
            tv_confirm.setVisibility(View.VISIBLE);
        } else {
            tv_confirm.setVisibility(View.GONE);
        }
        if (!Kits.Empty.check(cancelString)) {
            tv_cancel.setText(cancelString);
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }

        // The trimmed text is reported before the dialog closes, so surrounding spaces never reach
        // the caller. A null confirmListener just closes the dialog.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null)
                    confirmListener.onCustomerListener(et_input.getText().toString().trim(), type);
                dialog.dismiss();
            }
        });
        // The cancel path also hands over the typed text, through cancelListener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null)
                    cancelListener.onCustomerListener(et_input.getText().toString().trim(), type);
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.show();
        et_input.requestFocus();

        return dialog;
    }

    /**
     * 设置dialog宽度
     */
    public static void setDialogWidth(Context context, Dialog dialog, int numerator, int denominator) {
        // Sets the ll_dialog container's width to numerator/denominator of the screen width, with
        // the multiply done first in integer math: 1080 px at 4/5 gives 4320/5 = 864. context must
        // be an Activity because of the cast. A dialog without ll_dialog is left as it is.
        LinearLayout ll_dialog = (LinearLayout) dialog.findViewById(R.id.ll_dialog);
        if (ll_dialog == null)
            return;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ActivityUtil.getScreenWidthMetrics((Activity) context) * numerator / denominator,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_dialog.setLayoutParams(params);
    }

    /**
     * Shortcut with a fixed Chinese title and button labels. The buttons keep default behaviour,
     * so a tap on either closes the dialog.
     */
    public static AlertDialog createAlertDialog(Context context, String message) {
        return createAlertDialog(context, "提示", message, "确定", "取消");
    }

    /**
     * View-based shortcut with the same fixed labels as the message version.
     */
    public static AlertDialog createAlertDialog(Context context, View view) {
        return createAlertDialog(context, view, "提示", "确定", "取消");
    }

    /**
     * 创建一个AlertDialog，其按钮设置为添加默认的SetOnClickListener
     *
     * @param context
     * @param title    dialog标题
     * @param message  dialog要提示的信息
     * @param positive 确定按钮上面的文字
     * @param negative 取消按钮上面的文字
     * @return
     */
    public static AlertDialog createAlertDialog(Context context, String title, String message, String positive, String negative) {
        // Null listeners still give working buttons, because AlertDialog closes itself after any
        // button tap unless a caller replaces the button's click handler, as
        // showGrantPermissionsDialog does.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setPositiveButton(positive, null).setNegativeButton(negative, null);
        return builder.create();
    }

    /**
     * 创建一个AlertDialog
     *
     * @param context
     * @param title        dialog标题
     * @param message      dialog要提示的信息
     * @param positive     确定按钮上面的文字
     * @param negative     取消按钮上面的文字
     * @param posListener  确定按钮添加的listener
     * @param negListener  取消按钮添加的listener
     * @return
     */
    public static AlertDialog createAlertDialog(Context context, String title, String message, String positive, String negative,
                                                DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener) {
        // posListener and negListener run on tap, and the dialog then closes itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setPositiveButton(positive, posListener).setNegativeButton(negative, negListener);
        return builder.create();
    }

    /**
     * 创建包含一个view的AlertDialog，其按钮设置为添加默认的SetOnClickListener
     * @param context
     * @param view
     * @param title dialog标题
     * @param positive 确定按钮上面的文字
     * @param negative 取消按钮上面的文字
     * @return
     */
    public static AlertDialog createAlertDialog(Context context, View view, String title, String positive, String negative) {
        // The view takes the place of a message; the buttons behave as in the message version.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setView(view).setPositiveButton(positive, null).setNegativeButton(negative, null);
        return builder.create();
    }

    /**
     * 多用于显示二维码
     * @param context
     * @param url
     * @param name
     * @param account
     * @param qrCodeBitmap
     * @param notify
     */
    public static void showQrCodeDialog(Context context, String url, String name, String account, Bitmap qrCodeBitmap, String notify) {
        // QR dialog. The avatar is loaded as a 130 by 130 circle with default_avatar as both
        // fallbacks. An empty or null account is formatted as an empty string into
        // personal_homepage_account, and qrCodeBitmap is shown as given.
        Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.layout_user_qr_code);
        ImageUtil.loadCircleImage(context, url, R.drawable.default_avatar, R.drawable.default_avatar, 130, 130, (ImageView) dialog.findViewById(R.id.iv_avatar));
        ((TextView) dialog.findViewById(R.id.tv_name)).setText(name);
        ((TextView) dialog.findViewById(R.id.tv_account)).setText(String.format(context.getString(R.string.personal_homepage_account), Kits.Empty.check(account) ? "" : account));
        ((ImageView) dialog.findViewById(R.id.qr_code)).setImageBitmap(qrCodeBitmap);
        ((TextView) dialog.findViewById(R.id.tv_notify)).setText(notify);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.show();
    }

    /**
     * Warning dialog where the OK view works only while the checkbox is ticked. OK calls
     * onOkClicked when a listener is given and then dismisses; cancel only dismisses.
     */
    public static void showWarnDialog(Context context, String msg, String checkboxText, final OnDialogBtnClickedListener onDialogBtnClickedListener) {
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_warn);

        TextView tv_tips = (TextView) dialog.findViewById(R.id.tv_tips);
        CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.checkbox);
        final TextView btn_ok = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        tv_tips.setText(msg);
        checkbox.setText(checkboxText);
        //监听复选框是否有勾选
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listener fires only on changes, so the OK view's starting enabled state
                // comes from the layout. Each tick or untick then sets it to match.
                if (isChecked) {
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setEnabled(false);
                }
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogBtnClickedListener != null) {
                    onDialogBtnClickedListener.onOkClicked();
                }
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows a message with one button that only dismisses the dialog.
     */
    public static void showTipsDialog(Context context, String msg, String btnText) {
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_tips);
        TextView tv_tips = (TextView) dialog.findViewById(R.id.tv_tips);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.btn_ok);
        tv_tips.setText(msg);
        btn_ok.setText(btnText);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Bottom sheet with three stacked buttons stretched to the screen width. Empty labels keep the
     * layout's text, and isTopCheck and isMidCheck set the selected state of the first two
     * buttons. All three share one listener, which must tell them apart by view and dismiss the
     * returned Dialog itself. No activity checks are made.
     */
    public static Dialog selectPic(Activity activity, String topText, String midText, String bottomText,
                                   boolean isTopCheck, boolean isMidCheck, View.OnClickListener listener) {
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_itme_choose_dial);

        LinearLayout ll_dialog = (LinearLayout) dialog.findViewById(R.id.ll_dialog);
        // The width is the full screen width from ActivityUtil, and the height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityUtil.getScreenWidthMetrics(activity),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_dialog.setLayoutParams(params);

        Button btn_top_dial = (Button) dialog.findViewById(R.id.btn_top);
        Button btn_mid_dial = (Button) dialog.findViewById(R.id.btn_mid);
        Button btn_bottom_dial = (Button) dialog.findViewById(R.id.btn_bottom);

        if (!Kits.Empty.check(topText))
            btn_top_dial.setText(topText);
        if (!Kits.Empty.check(midText))
            btn_mid_dial.setText(midText);
        if (!Kits.Empty.check(bottomText))
            btn_bottom_dial.setText(bottomText);
        btn_top_dial.setSelected(isTopCheck);
        btn_mid_dial.setSelected(isMidCheck);
        btn_top_dial.setOnClickListener(listener);
        btn_mid_dial.setOnClickListener(listener);
        btn_bottom_dial.setOnClickListener(listener);

        Window window = dialog.getWindow();
        if (window != null) {
            //设置Window出现的位置
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogFromBottom);
            //设置Window大小
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            // With bottom gravity, y is measured from the bottom edge, so the negative value
            // shifts the sheet 20 px toward that edge.
            lp.y = -20;
            window.setAttributes(lp);
        }
        // An outside touch does not close this sheet, but back does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }


    /**
     * Sensitivity chooser that reuses the dialog_itme_choose_dial layout, with btn3 and view3 made
     * visible to give three levels plus a cancel button. All four buttons share the caller's
     * listener, which also has to close the returned Dialog.
     */
    public static Dialog mef200SensitivityCommonDialog(Activity activity, int type, View.OnClickListener listener) {
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_itme_choose_dial);

        LinearLayout ll_dialog = (LinearLayout) dialog.findViewById(R.id.ll_dialog);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityUtil.getScreenWidthMetrics(activity),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_dialog.setLayoutParams(params);

        Button btn_top_dial = (Button) dialog.findViewById(R.id.btn_top);
        Button btn_mid_dial = (Button) dialog.findViewById(R.id.btn_mid);
        Button btn_low_dial = (Button) dialog.findViewById(R.id.btn3);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_bottom);

        // mHarmSense on the application object holds JSON text. The keys high, middle and low each
        // fill one label through a format string resource.
        String serverHarmLevel = SenHomeApplication.getSenHomeApplication().mHarmSense;

        if (!TextUtils.isEmpty(serverHarmLevel)) {
            JSONObject massageJson = JSONObject.parseObject(serverHarmLevel);
            // fastjson's getString returns null for a missing key, and TextUtils.isEmpty treats
            // null as empty. A missing or empty key therefore keeps the layout's label for that
            // button.
            if (!TextUtils.isEmpty(massageJson.getString("high")))
                btn_top_dial.setText(String.format(SenHomeApplication.getSenHomeApplication().getResources().getString(R.string.sense_high), massageJson.getString("high")));
            if (!TextUtils.isEmpty(massageJson.getString("middle")))
                btn_mid_dial.setText(String.format(SenHomeApplication.getSenHomeApplication().getResources().getString(R.string.sense_middle), massageJson.getString("middle")));
            if (!TextUtils.isEmpty(massageJson.getString("low")))
                btn_low_dial.setText(String.format(SenHomeApplication.getSenHomeApplication().getResources().getString(R.string.sense_low), massageJson.getString("low")));
        } else {
            // Without server text, fixed Chinese labels are used and the format resources are
            // skipped.
            btn_top_dial.setText("高");
            btn_mid_dial.setText("中");
            btn_low_dial.setText("低");

        }

        btn_cancel.setText("取消");

        btn_low_dial.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.view3).setVisibility(View.VISIBLE);
        // All three buttons start selected, and the one matching type is unselected: 2 for the top
        // one, 1 for the middle one, 0 for btn_low_dial, which carries the low label. Any other
        // type leaves all three selected.
        btn_top_dial.setSelected(true);
        btn_mid_dial.setSelected(true);
        btn_low_dial.setSelected(true);

        if (type == 2)
            btn_top_dial.setSelected(false);
        else if (type == 1)
            btn_mid_dial.setSelected(false);
        else if (type == 0)
            btn_low_dial.setSelected(false);

        // The cancel button has no dismiss of its own; like the three level buttons, it only
        // reaches the caller's listener.
        btn_top_dial.setOnClickListener(listener);
        btn_mid_dial.setOnClickListener(listener);
        btn_low_dial.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);

        Window window = dialog.getWindow();
        if (window != null) {
            //设置Window出现的位置
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogFromBottom);
            //设置Window大小
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = -20;
            window.setAttributes(lp);
        }
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.show();
        return dialog;
    }

    /**
     * 确定对话框
     *
     * @param context
     * @param title
     * @param sure
     * @param listener
     * @return
     */
    public static Dialog showInfo1(Context context, String title, String sure, final View.OnClickListener listener) {
        // Confirmation dialog in which an empty title or button label hides that view. With a null
        // listener the button is visible but does nothing. Outside touches do not close it; back
        // does.
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_show_info);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);

        if (!Kits.Empty.check(title))
            dialog_title.setText(title);
        else
            dialog_title.setVisibility(View.GONE);

        TextView dialog_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);

        if (!Kits.Empty.check(sure))
            dialog_confirm.setText(sure);
        else
            dialog_confirm.setVisibility(View.GONE);
        if (listener != null)
            dialog_confirm.setOnClickListener(listener);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }

    /**
     * 确定对话框
     *
     * @param context
     * @param title
     * @param msg
     * @param sure
     * @param listener
     * @return
     */
    public static Dialog showInfo2(Context context, String title, String msg, String sure, final View.OnClickListener listener) {
        // showInfo1 plus a message line that is hidden when msg is empty.
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_show_info2);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);

        if (!Kits.Empty.check(title))
            dialog_title.setText(title);
        else
            dialog_title.setVisibility(View.GONE);

        TextView dialog_msg = (TextView) dialog.findViewById(R.id.dialog_msg);

        if (!Kits.Empty.check(msg))
            dialog_msg.setText(msg);
        else
            dialog_msg.setVisibility(View.GONE);

        TextView dialog_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);

        if (!Kits.Empty.check(sure))
            dialog_confirm.setText(sure);
        else
            dialog_confirm.setVisibility(View.GONE);
        if (listener != null)
            dialog_confirm.setOnClickListener(listener);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }

    /**
     * @param activity
     * @param startYear
     * @param endYear
     */
    public static Dialog myDatePick(final Activity activity, int startYear, int endYear, final OnCustomListener3 onCustomListener3) {
        // Date query sheet with two modes. Month mode returns the first day of the chosen month;
        // range mode shows extra controls and lets the wheels fill a start or end text. Years run
        // from startYear to endYear, and the wheel starts on endYear. The result is null only when
        // startYear is after endYear, and no activity checks are made.
        if (startYear > endYear)
            return null;

        final Dialog dialogDatePick = new Dialog(activity, R.style.myDialog);
        dialogDatePick.setContentView(R.layout.dialog_choose_date);
        LinearLayout ll_dialog = (LinearLayout) dialogDatePick.findViewById(R.id.ll_dialog);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityUtil.getScreenWidthMetrics(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The sheet's container spans the full screen width.
        ll_dialog.setLayoutParams(params);

        final List<String> years = new ArrayList<>();
        for (int i = startYear; i <= endYear; i++)
            years.add(String.valueOf(i));

        final RadioButton cb_query_month = (RadioButton) dialogDatePick.findViewById(R.id.cb_query_month);
        final RadioButton cb_query_range = (RadioButton) dialogDatePick.findViewById(R.id.cb_query_range);
        final LinearLayout ll_range = (LinearLayout) dialogDatePick.findViewById(R.id.ll_range);
        final RadioButton cb_date_start = (RadioButton) dialogDatePick.findViewById(R.id.cb_date_start);
        final RadioButton cb_date_end = (RadioButton) dialogDatePick.findViewById(R.id.cb_date_end);

        final WheelView wheel_year = (WheelView) dialogDatePick.findViewById(R.id.wheel_year);
        final WheelView wheel_month = (WheelView) dialogDatePick.findViewById(R.id.wheel_month);
        final WheelView wheel_day = (WheelView) dialogDatePick.findViewById(R.id.wheel_day);
        final TextView tv_day = (TextView) dialogDatePick.findViewById(R.id.tv_day);

        Button btn_bottom_dial = (Button) dialogDatePick.findViewById(R.id.btn_bottom);
        final LinearLayout ll_day = (LinearLayout) dialogDatePick.findViewById(R.id.ll_day);

        wheel_year.setTextSize(20);
        wheel_month.setTextSize(20);
        wheel_day.setTextSize(20);

        wheel_year.setTextColor(0xFF888888, 0xFF000000);
        wheel_month.setTextColor(0xFF888888, 0xFF000000);
        wheel_day.setTextColor(0xFF888888, 0xFF000000);

        wheel_year.setCycleDisable(true);
        wheel_month.setCycleDisable(true);
        wheel_day.setCycleDisable(true);

        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setVisible(false);
        wheel_year.setDividerConfig(dividerConfig);
        wheel_month.setDividerConfig(dividerConfig);
        wheel_day.setDividerConfig(dividerConfig);

        wheel_year.setOffset(3);
        wheel_month.setOffset(3);
        wheel_day.setOffset(3);

        // The range controls start hidden and appear only when cb_query_range is checked.
        ll_range.setVisibility(View.GONE);
        ll_day.setVisibility(View.GONE);

        // The two mode buttons are kept opposite by hand: checking one unchecks the other. The
        // change event that follows finds the first button already in the requested state, so the
        // pair settles after one round.
        cb_query_month.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_query_range.setChecked(!isChecked);
            }
        });

        cb_query_range.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_query_month.setChecked(!isChecked);
                if (isChecked) {
                    ll_range.setVisibility(View.VISIBLE);
                    ll_day.setVisibility(View.VISIBLE);
                } else {
                    ll_range.setVisibility(View.GONE);
                    ll_day.setVisibility(View.GONE);
                }
            }
        });

        // Same pairing for the start and end targets, which decide where wheel changes are
        // written.
        cb_date_start.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_date_end.setChecked(!isChecked);
            }
        });

        cb_date_end.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_date_start.setChecked(!isChecked);
                // When end becomes the target it first copies the start text, so a range starts
                // out as a single day.
                if (isChecked) {
                    cb_date_end.setText(cb_date_start.getText().toString());
                }
            }
        });

        wheel_year.setItems(years);
        // indexOf finds endYear at the last position, because the list ends with it.
        wheel_year.setSelectedIndex(years.indexOf("" + endYear));//设置当前时间


        // getMonth(1) lists the months from 01 up to the current month, so the month wheel starts
        // limited to this year's months whatever startYear is.
        final List<String> months = getMonth(1);
        wheel_month.setItems(months);
        // currMonth adds one to CalendarUtil.getMonthOfYear(), the same offset getMonth uses for
        // its upper bound. It is padded below to match the list entries.
        int currMonth = CalendarUtil.getMonthOfYear() + 1;
        if (currMonth < 10)
            wheel_month.setSelectedIndex(getMonth(1).indexOf("0" + currMonth));
        else
            wheel_month.setSelectedIndex(getMonth(1).indexOf("" + currMonth));
        // getDayList with type 1 ignores its year and month arguments and lists days from 01 to
        // today.
        wheel_day.setItems(getDayList(1, endYear, currMonth));

        int day = CalendarUtil.getDayOfMonth();
        String currDay;
        if (day < 10) {
            currDay = "0" + day;
        } else {
            currDay = day + "";
        }
        // Today is always in that list, so the day wheel starts on today.
        wheel_day.setSelectedIndex(getDayList(1, endYear, currMonth).indexOf(currDay));


        // %d writes unpadded numbers, so month 3 and day 7 appear as -3-7. Texts produced later by
        // the wheels use the padded list strings.
        cb_date_start.setText(String.format("%d" + "-" + "%d" + "-" + "%d", endYear, currMonth, day));
        cb_date_end.setText(String.format("%d" + "-" + "%d" + "-" + "%d", endYear, currMonth, day));

        // A year change resets month and day to their first entries and writes year-01-01 into
        // whichever target is checked. The month list is the short current-year list only when the
        // chosen year equals endYear; any other year gets all twelve months.
        wheel_year.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {

                StringBuffer sb = new StringBuffer();
                wheel_month.setSelectedIndex(0);
                wheel_day.setSelectedIndex(0);
                sb.append(years.get(wheel_year.getSelectedIndex())).append("-");
                if (String.valueOf(endYear).equals(years.get(wheel_year.getSelectedIndex()))) {
                    wheel_month.setItems(getMonth(1));
                    sb.append(getMonth(1).get(0));
                } else {
                    wheel_month.setItems(getMonth(0));
                    sb.append(getMonth(0).get(0));
                }
                sb.append("-").append(getDayList(1, endYear, currMonth).get(0));
                if (cb_date_start.isChecked())
                    cb_date_start.setText(sb.toString());
                else
                    cb_date_end.setText(sb.toString());
            }
        });

        wheel_month.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                int year;
                int month;

                // The month string is looked up in the list that matches the chosen year: months
                // up to now for CalendarUtil.getYear(), and all twelve otherwise.
                year = Integer.parseInt(years.get(wheel_year.getSelectedIndex()));
                if (year == CalendarUtil.getYear()) {
                    month = Integer.parseInt(getMonth(1).get(wheel_month.getSelectedIndex()));
                } else {
                    month = Integer.parseInt(getMonth(0).get(wheel_month.getSelectedIndex()));//判断当前年份建立日期月份数组
                }
                // The day wheel is rebuilt only in range mode, because month mode ignores days.
                // For the current month the list stops at today; otherwise it has the month's full
                // length. The same day number is kept when the new month has it, and 01 is
                // selected otherwise.
                if (!cb_query_month.isChecked())
                    if (year == CalendarUtil.getYear() && month == CalendarUtil.getMonthOfYear() + 1) {
                        wheel_day.setItems(getDayList(1, endYear, currMonth));
                        if (getDayList(1, endYear, currMonth).size() >= day) {
                            wheel_day.setSelectedIndex(getDayList(1, endYear, currMonth).indexOf(currDay));
                        } else {
                            wheel_day.setSelectedIndex(getDayList(1, endYear, currMonth).indexOf("01"));
                        }
                    } else {
                        wheel_day.setItems(getDayList(0, year, month));
                        if (getDayList(0, year, month).size() >= day) {
                            wheel_day.setSelectedIndex(getDayList(0, year, month).indexOf(currDay));
                        } else {
                            wheel_day.setSelectedIndex(getDayList(0, year, month).indexOf("01"));
                        }
                    }
                // The text written for a month change always names day 01: the day wheel is set to
                // index 0 and the first list entry is appended.
                StringBuffer sb = new StringBuffer();
                sb.append(years.get(wheel_year.getSelectedIndex())).append("-");
                wheel_day.setSelectedIndex(0);
                if (year == CalendarUtil.getYear() && month == CalendarUtil.getMonthOfYear() + 1) {
                    sb.append(getMonth(1).get(wheel_month.getSelectedIndex()));
                    sb.append("-").append(getDayList(1, endYear, currMonth).get(0));
                } else {
                    sb.append(getMonth(0).get(wheel_month.getSelectedIndex()));
                    sb.append("-").append(getDayList(0, endYear, currMonth).get(0));
                }
                if (cb_date_start.isChecked())
                    cb_date_start.setText(sb.toString());
                else
                    cb_date_end.setText(sb.toString());
            }
        });

        // A day change writes the full date for the checked target. The day is taken from the list
        // that matches the wheel: up to today in the current month, and the month's full length
        // otherwise.
        wheel_day.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                int year = Integer.parseInt(years.get(wheel_year.getSelectedIndex()));
                int month;
                if (year == CalendarUtil.getYear()) {
                    month = Integer.parseInt(getMonth(1).get(wheel_month.getSelectedIndex()));
                } else {
                    month = Integer.parseInt(getMonth(0).get(wheel_month.getSelectedIndex()));
                }
                StringBuffer sb = new StringBuffer();
                sb.append(years.get(wheel_year.getSelectedIndex())).append("-");

                if (year == CalendarUtil.getYear() && month == CalendarUtil.getMonthOfYear() + 1) {
                    sb.append(getMonth(1).get(wheel_month.getSelectedIndex()));
                    sb.append("-").append(getDayList(1, endYear, currMonth).get(wheel_day.getSelectedIndex()));
                } else {
                    sb.append(getMonth(0).get(wheel_month.getSelectedIndex()));
                    sb.append("-").append(getDayList(0, year, month).get(wheel_day.getSelectedIndex()));
                }
                if (cb_date_start.isChecked())
                    cb_date_start.setText(sb.toString());
                else
                    cb_date_end.setText(sb.toString());
            }
        });


        btn_bottom_dial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers both branches, and the dialog closes either way. Month
                // mode sends year-MM-01, an empty end and 1; range mode sends the start and end
                // texts and 2.
                if (onCustomListener3 != null)
                    if (cb_query_month.isChecked()) {
                        int year = Integer.parseInt(years.get(wheel_year.getSelectedIndex()));
                        int month;
                        if (year == CalendarUtil.getYear()) {
                            month = Integer.parseInt(getMonth(1).get(wheel_month.getSelectedIndex()));
                        } else {
                            month = Integer.parseInt(getMonth(0).get(wheel_month.getSelectedIndex()));
                        }
                        if (year == CalendarUtil.getYear() && month == CalendarUtil.getMonthOfYear() + 1) {
                            onCustomListener3.onCustomerListener2(year + "-" + getMonth(1).get(wheel_month.getSelectedIndex()) + "-01", "", 1);

                        } else {
                            onCustomListener3.onCustomerListener2(year + "-" + getMonth(0).get(wheel_month.getSelectedIndex()) + "-01", "", 1);
                        }
                    } else
                        onCustomListener3.onCustomerListener2(cb_date_start.getText().toString(), cb_date_end.getText().toString(), 2);
                dialogDatePick.dismiss();
            }
        });
        // The sheet is placed at the bottom with the slide-in animation, like setWindowStyle but
        // without forcing the window width.
        Window window = dialogDatePick.getWindow();
        if (window != null) {
            //设置Window出现的位置
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogFromBottom);
            //设置Window大小
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }

        dialogDatePick.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialogDatePick.show();
        return dialogDatePick;
    }

    /**
     * Start and end date picker that shares one set of wheels. The wheels are seeded from
     * dateTime, which also becomes the start text. Each wheel change writes the date, formatted
     * through R.string.ymd_h, into the start or end text chosen by setStartTime. Confirm hands
     * over start|end with type 0.
     */
    public static Dialog dialogStartAndEndTime(final Activity context, String dateTime, final OnInputDialogClickListener listener) {
        if (context == null || context.isFinishing())
            return null;
        final Dialog dialogDatePick = new Dialog(context, R.style.myDialog);
        dialogDatePick.setContentView(R.layout.dialog_choose_date_start_end);

        View startTimeParent = dialogDatePick.findViewById(R.id.start_time_parent);
        TextView startTime = (TextView) dialogDatePick.findViewById(R.id.start_time);
        TextView startTimeContent = (TextView) dialogDatePick.findViewById(R.id.start_time_content);

        View endTimeParent = dialogDatePick.findViewById(R.id.end_time_parent);
        TextView endTime = (TextView) dialogDatePick.findViewById(R.id.end_time);
        TextView endTimeContent = (TextView) dialogDatePick.findViewById(R.id.end_time_content);

        View startChecked = dialogDatePick.findViewById(R.id.btn_bottom);
        // The start text shows dateTime exactly as passed in; it is only reformatted once a wheel
        // moves.
        startTimeContent.setText(dateTime);


        final WheelView wheel_year = (WheelView) dialogDatePick.findViewById(R.id.wheel_year);
        final WheelView wheel_month = (WheelView) dialogDatePick.findViewById(R.id.wheel_month);
        final WheelView wheel_day = (WheelView) dialogDatePick.findViewById(R.id.wheel_day);
        wheel_year.setTextSize(20);
        wheel_month.setTextSize(20);
        wheel_day.setTextSize(20);

        wheel_year.setTextColor(0xFF888888, 0xFF000000);
        wheel_month.setTextColor(0xFF888888, 0xFF000000);
        wheel_day.setTextColor(0xFF888888, 0xFF000000);

        wheel_year.setCycleDisable(true);
        wheel_month.setCycleDisable(true);
        wheel_day.setCycleDisable(true);

        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setVisible(false);
        wheel_year.setDividerConfig(dividerConfig);
        wheel_month.setDividerConfig(dividerConfig);
        wheel_day.setDividerConfig(dividerConfig);

        wheel_year.setVisibleItemCount(5);
        wheel_month.setVisibleItemCount(5);
        wheel_day.setVisibleItemCount(5);

        final Calendar calendar = Calendar.getInstance();
        final int yeanNow = calendar.get(Calendar.YEAR);
        final int monthNow = calendar.get(Calendar.MONTH) + 1;
        final int dayNow = calendar.get(Calendar.DAY_OF_MONTH);

        final List<String> years = new ArrayList<>(100);
        final List<String> months = new ArrayList<>(12);
        final List<String> days = new ArrayList<>(31);

        // Same year, month and day lists as selectYearMonthDayDialog: 100 years ending at the
        // current one, plus padded months and days.
        for (int i = yeanNow - 99; i <= yeanNow; i++)
            years.add(i + "");
        for (int i = 1; i <= 12; i++)
            months.add(i < 10 ? "0" + i : "" + i);
        for (int i = 1; i <= 31; i++)
            days.add(i < 10 ? "0" + i : i + "");
        wheel_year.setItems(years);
        // Without dateTime the default pick is index 82, year Y-17, with month and day at their
        // first entries.
        int yearIndex = 82;
        int monthIndex = 0;
        int dayIndex = 0;

        // dateTime must split into three parts on '-', with padded month and day, to seed the
        // wheels.
        if (!Kits.Empty.check(dateTime)) {
            String[] dates = dateTime.split("-");
            yearIndex = years.indexOf(dates[0]);
            monthIndex = months.indexOf(dates[1]);
            dayIndex = days.indexOf(dates[2]);
        }

        wheel_year.setSelectedIndex(yearIndex);
        if (yearIndex == 99)
            wheel_month.setItems(months.subList(0, monthNow));
        else
            wheel_month.setItems(months);

        wheel_month.setSelectedIndex(monthIndex);
        if (yearIndex == 99 && monthIndex == monthNow - 1)
            wheel_day.setItems(days.subList(0, dayNow));
        else
            wheel_day.setItems(days.subList(0, getDay(yeanNow - (100 - yearIndex) + 1, monthIndex + 1)));

        wheel_day.setSelectedIndex(dayIndex);
        // Same limiting rules as the year listener in selectYearMonthDayDialog, followed by
        // writing the result into the text chosen by setStartTime.
        WheelView.OnItemSelectListener listenerYear = new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                int maxDay = getDay(yeanNow - (100 - wheel_year.getSelectedIndex()) + 1,
                        wheel_month.getSelectedIndex() + 1);
                if (wheel_year.getSelectedIndex() == 99) {
                    wheel_month.setItems(months.subList(0, monthNow));
                    if (wheel_month.getSelectedIndex() >= monthNow - 1)
                        maxDay = dayNow;
                } else
                    wheel_month.setItems(months);
                wheel_day.setItems(days.subList(0, maxDay));
                if (wheel_year.getSelectedIndex() == 99 && wheel_month.getSelectedIndex() >= monthNow - 1)
                    wheel_month.setSelectedIndex(monthNow - 1);
                if (wheel_day.getSelectedIndex() >= maxDay) wheel_day.setSelectedIndex(maxDay - 1);

                // ymd_h receives the year, month and day strings from the lists, in that order.
                if (setStartTime) {
                    startTimeContent.setText(String.format(context.getString(R.string.ymd_h), years.get(wheel_year.getSelectedIndex())
                            , months.get(wheel_month.getSelectedIndex()), days.get(wheel_day.getSelectedIndex())));
                } else {
                    endTimeContent.setText(String.format(context.getString(R.string.ymd_h), years.get(wheel_year.getSelectedIndex())
                            , months.get(wheel_month.getSelectedIndex()), days.get(wheel_day.getSelectedIndex())));
                }

            }
        };
        wheel_year.setOnItemSelectListener(listenerYear);
        // finalWheel_month is the same object as wheel_month; the day listener reads the month
        // through it.
        final WheelView finalWheel_month = wheel_month;

        // Month changes only rebuild and clamp the day list, then write the target text.
        WheelView.OnItemSelectListener listenerMonth = new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                int maxDay = getDay(yeanNow - (100 - wheel_year.getSelectedIndex()) + 1,
                        wheel_month.getSelectedIndex() + 1);
                if (wheel_year.getSelectedIndex() == 99 && wheel_month.getSelectedIndex() == monthNow - 1)
                    maxDay = dayNow;
                wheel_day.setItems(days.subList(0, maxDay));
                if (wheel_day.getSelectedIndex() >= maxDay)
                    wheel_day.setSelectedIndex(maxDay - 1);
                if (setStartTime) {
                    startTimeContent.setText(String.format(context.getString(R.string.ymd_h), years.get(wheel_year.getSelectedIndex())
                            , months.get(wheel_month.getSelectedIndex()), days.get(wheel_day.getSelectedIndex())));
                } else {
                    endTimeContent.setText(String.format(context.getString(R.string.ymd_h), years.get(wheel_year.getSelectedIndex())
                            , months.get(wheel_month.getSelectedIndex()), days.get(wheel_day.getSelectedIndex())));
                }
            }
        };

        wheel_month.setOnItemSelectListener(listenerMonth);
        // A day change only rewrites the target text; no list needs to change.
        wheel_day.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                if (setStartTime) {
                    startTimeContent.setText(String.format(context.getString(R.string.ymd_h), years.get(wheel_year.getSelectedIndex())
                            , months.get(finalWheel_month.getSelectedIndex()), days.get(wheel_day.getSelectedIndex())));
                } else {
                    endTimeContent.setText(String.format(context.getString(R.string.ymd_h), years.get(wheel_year.getSelectedIndex())
                            , months.get(finalWheel_month.getSelectedIndex()), days.get(wheel_day.getSelectedIndex())));
                }
            }
        });

        startTimeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the target and the highlight change. The wheels keep their current position
                // and are not moved to the start text's date.
                setStartTime = true;
                startTimeParent.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_background));
                endTimeParent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        });
        endTimeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to end also makes sure the end text is visible.
                setStartTime = false;
                endTimeContent.setVisibility(View.VISIBLE);
                startTimeParent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

                endTimeParent.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_background));
            }
        });


        startChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Both texts are joined with '|', so a start of A and an end of B arrive as
                    // A|B. If the end text was never set by a wheel, it holds whatever the layout
                    // gave it.
                    listener.onCustomerListener(startTimeContent.getText().toString() + "|" + endTimeContent.getText().toString(), 0);
                }
                dialogDatePick.dismiss();
            }
        });


        // Same bottom placement and animation as the month-or-range sheet, without forcing the
        // width.
        Window window = dialogDatePick.getWindow();
        if (window != null) {
            //设置Window出现的位置
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogFromBottom);
            //设置Window大小
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        dialogDatePick.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialogDatePick.show();
        return dialogDatePick;
    }

    /**
     * Overload that takes separate start and end texts. Both are shown as given, but only
     * startTime seeds the wheels; everything else matches the single-date version.
     */
    public static Dialog dialogStartAndEndTime(final Activity context, String startTime, String endTime, final OnInputDialogClickListener listener) {
        if (context == null || context.isFinishing())
            return null;
        final Dialog dialogDatePick = new Dialog(context, R.style.myDialog);
        dialogDatePick.setContentView(R.layout.dialog_choose_date_start_end);

        View startTimeParent = dialogDatePick.findViewById(R.id.start_time_parent);
        TextView startTimes = (TextView) dialogDatePick.findViewById(R.id.start_time);
        TextView startTimeContent = (TextView) dialogDatePick.findViewById(R.id.start_time_content);

        View endTimeParent = dialogDatePick.findViewById(R.id.end_time_parent);
        TextView endTimes = (TextView) dialogDatePick.findViewById(R.id.end_time);
        TextView endTimeContent = (TextView) dialogDatePick.findViewById(R.id.end_time_content);

        View startChecked = dialogDatePick.findViewById(R.id.btn_bottom);
        startTimeContent.setText(startTime);

        endTimeContent.setText(endTime);

        final WheelView wheel_year = (WheelView) dialogDatePick.findViewById(R.id.wheel_year);
        final WheelView wheel_month = (WheelView) dialogDatePick.findViewById(R.id.wheel_month);
        final WheelView wheel_day = (WheelView) dialogDatePick.findViewById(R.id.wheel_day);
        wheel_year.setTextSize(20);
        wheel_month.setTextSize(20);
        wheel_day.setTextSize(20);

        wheel_year.setTextColor(0xFF888888, 0xFF000000);
        wheel_month.setTextColor(0xFF888888, 0xFF000000);
        wheel_day.setTextColor(0xFF888888, 0xFF000000);

        wheel_year.setCycleDisable(true);
        wheel_month.setCycleDisable(true);
        wheel_day.setCycleDisable(true);

        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setVisible(false);
        wheel_year.setDividerConfig(dividerConfig);
        wheel_month.setDividerConfig(dividerConfig);
        wheel_day.setDividerConfig(dividerConfig);

        wheel_year.setVisibleItemCount(5);
        wheel_month.setVisibleItemCount(5);
        wheel_day.setVisibleItemCount(5);

        final Calendar calendar = Calendar.getInstance();
        final int yeanNow = calendar.get(Calendar.YEAR);
        final int monthNow = calendar.get(Calendar.MONTH) + 1;
        final int dayNow = calendar.get(Calendar.DAY_OF_MONTH);

        final List<String> years = new ArrayList<>(100);
        final List<String> months = new ArrayList<>(12);
        final List<String> days = new ArrayList<>(31);

        for (int i = yeanNow - 99; i <= yeanNow; i++)
            years.add(i + "");
        for (int i = 1; i <= 12; i++)
            months.add(i < 10 ? "0" + i : "" + i);
        for (int i = 1; i <= 31; i++)
            days.add(i < 10 ? "0" + i : i + "");
        wheel_year.setItems(years);
        int yearIndex = 82;
        int monthIndex = 0;
        int dayIndex = 0;

        // Seeding uses startTime only, so the wheels open on the start date even when end is
        // chosen as the target later.
        if (!Kits.Empty.check(startTime)) {
            String[] dates = startTime.split("-");
            yearIndex = years.indexOf(dates[0]);
            monthIndex = months.indexOf(dates[1]);
            dayIndex = days.indexOf(dates[2]);
        }

        wheel_year.setSelectedIndex(yearIndex);
        if (yearIndex == 99)
            wheel_month.setItems(months.subList(0, monthNow));
        else
            wheel_month.setItems(months);

        wheel_month.setSelectedIndex(monthIndex);
        if (yearIndex == 99 && monthIndex == monthNow - 1)
            wheel_day.setItems(days.subList(0, dayNow));
        else
            wheel_day.setItems(days.subList(0, getDay(yeanNow - (100 - yearIndex) + 1, monthIndex + 1)));

        wheel_day.setSelectedIndex(dayIndex);
        WheelView.OnItemSelectListener listenerYear = new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                int maxDay = getDay(yeanNow - (100 - wheel_year.getSelectedIndex()) + 1,
                        wheel_month.getSelectedIndex() + 1);
                if (wheel_year.getSelectedIndex() == 99) {
                    wheel_month.setItems(months.subList(0, monthNow));
                    if (wheel_month.getSelectedIndex() >= monthNow - 1)
                        maxDay = dayNow;
                } else
                    wheel_month.setItems(months);
                wheel_day.setItems(days.subList(0, maxDay));
                if (wheel_year.getSelectedIndex() == 99 && wheel_month.getSelectedIndex() >= monthNow - 1)
                    wheel_month.setSelectedIndex(monthNow - 1);
                if (wheel_day.getSelectedIndex() >= maxDay) wheel_day.setSelectedIndex(maxDay - 1);

                if (setStartTime) {
                    startTimeContent.setText(String.format(context.getString(R.string.ymd_h), years.get(wheel_year.getSelectedIndex())
                            , months.get(wheel_month.getSelectedIndex()), days.get(wheel_day.getSelectedIndex())));
                } else {
                    endTimeContent.setText(String.format(context.getString(R.string.ymd_h), years.get(wheel_year.getSelectedIndex())
                            , months.get(wheel_month.getSelectedIndex()), days.get(wheel_day.getSelectedIndex())));
                }

            }
        };
        wheel_year.setOnItemSelectListener(listenerYear);
        final WheelView finalWheel_month = wheel_month;

        WheelView.OnItemSelectListener listenerMonth = new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                int maxDay = getDay(yeanNow - (100 - wheel_year.getSelectedIndex()) + 1,
                        wheel_month.getSelectedIndex() + 1);
                if (wheel_year.getSelectedIndex() == 99 && wheel_month.getSelectedIndex() == monthNow - 1)
                    maxDay = dayNow;
                wheel_day.setItems(days.subList(0, maxDay));
                if (wheel_day.getSelectedIndex() >= maxDay)
                    wheel_day.setSelectedIndex(maxDay - 1);
                if (setStartTime) {
                    startTimeContent.setText(String.format(context.getString(R.string.ymd_h), years.get(wheel_year.getSelectedIndex())
                            , months.get(wheel_month.getSelectedIndex()), days.get(wheel_day.getSelectedIndex())));
                } else {
                    endTimeContent.setText(String.format(context.getString(R.string.ymd_h), years.get(wheel_year.getSelectedIndex())
                            , months.get(wheel_month.getSelectedIndex()), days.get(wheel_day.getSelectedIndex())));
                }
            }
        };

        wheel_month.setOnItemSelectListener(listenerMonth);
        wheel_day.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                if (setStartTime) {
                    startTimeContent.setText(String.format(context.getString(R.string.ymd_h), years.get(wheel_year.getSelectedIndex())
                            , months.get(finalWheel_month.getSelectedIndex()), days.get(wheel_day.getSelectedIndex())));
                } else {
                    endTimeContent.setText(String.format(context.getString(R.string.ymd_h), years.get(wheel_year.getSelectedIndex())
                            , months.get(finalWheel_month.getSelectedIndex()), days.get(wheel_day.getSelectedIndex())));
                }
            }
        });

        startTimeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStartTime = true;
                startTimeParent.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_background));
                endTimeParent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        });
        endTimeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStartTime = false;
                endTimeContent.setVisibility(View.VISIBLE);
                startTimeParent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

                endTimeParent.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_background));
            }
        });


        // Same start|end result with type 0 as the other overload, followed by closing the dialog.
        startChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerListener(startTimeContent.getText().toString() + "|" + endTimeContent.getText().toString(), 0);
                }
                dialogDatePick.dismiss();
            }
        });


        Window window = dialogDatePick.getWindow();
        if (window != null) {
            //设置Window出现的位置
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogFromBottom);
            //设置Window大小
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        dialogDatePick.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialogDatePick.show();
        return dialogDatePick;
    }

    /**
     * Returns the number of days in a month, given a 1-based month number. February follows
     * isLeapYear. Any value outside 1 to 12, such as 0 from a month index of -1, falls through to
     * 31.
     */
    private static int getDay(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                // Example: a year divisible by 4 but not by 100 gives 29, and a century year not
                // divisible by 400 gives 28.
                return isLeapYear(year) ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * Builds padded month strings. isNowYear 0 gives 01 to 12; any other value stops at
     * CalendarUtil.getMonthOfYear() + 1, the current month in this class's counting. A new list is
     * built on every call, so repeated calls return equal but separate lists.
     */
    private static List<String> getMonth(int isNowYear) {
        List<String> monthList = new ArrayList<>();
        if (isNowYear == 0) {//其他年份可选月份列表
            for (int i = 1; i <= 12; i++) {
                if (i < 10) {//判断月份数字小于10则在月份数字前补0
                    monthList.add("0" + i);
                } else {
                    monthList.add(i + "");
                }
            }
        } else {//本年度可选月份列表
            for (int i = 1; i <= CalendarUtil.getMonthOfYear() + 1; i++) {
                if (i < 10) {//判断月份数字小于10则在月份数字前补0
                    monthList.add("0" + i);
                } else {
                    monthList.add(i + "");
                }
            }
        }
        return monthList;
    }

    /**
     * Builds padded day strings. dayType 0 lists the full month from getDay(currYear, Month); any
     * other value ignores both arguments and lists 01 up to CalendarUtil.getDayOfMonth().
     */
    private static List<String> getDayList(int dayType, int currYear, int Month) {
        List<String> days = new ArrayList<>();
        if (dayType == 0) {//其他月份可选日列表
            for (int d = 1; d <= 31; d++) {
                if (d < 10) {//判断日期数字小于10则在日期数字前补0
                    days.add("0" + d);
                } else {
                    days.add(d + "");
                }
            }
            // subList returns a view of the 31-entry list cut to the month's length, for example
            // 30 entries for month 4.
            days = days.subList(0, getDay(currYear, Month));
        } else {//本月可选日列表
            for (int d = 1; d <= CalendarUtil.getDayOfMonth(); d++) {
                if (d < 10) {//判断日期数字小于10则在日期数字前补0
                    days.add("0" + d);
                } else {
                    days.add(d + "");
                }
            }
            // Here the list already has exactly getDayOfMonth() entries, so the cut keeps all of
            // them.
            days = days.subList(0, CalendarUtil.getDayOfMonth());
        }
        return days;
    }

    /**
     * Gregorian rule: century years are leap years only when divisible by 400, and other years
     * when divisible by 4.
     */
    private static boolean isLeapYear(int year) {
        if (year % 100 == 0) {
            if (year % 400 == 0) {
                return true;
            }
        } else if (year % 4 == 0) {
            return true;
        }

        return false;
    }

    /**
     * Popup menu with back and share rows, shown at once as a drop-down under v and returned so
     * the caller can dismiss it. The row listeners come from the caller and do not close the
     * popup.
     */
    public static PopupWindow devicePopupWindow(
            Activity activity,
            View v,
            View.OnClickListener backListener,
            View.OnClickListener shareListener) {

        PopupWindow popupWindow;
        @SuppressLint("InflateParams") final View popupView =
                activity.getLayoutInflater().inflate(R.layout.layout_device_popup_window, null);
        LinearLayout ll_back = (LinearLayout) popupView.findViewById(R.id.ll_back_to_main);
        LinearLayout ll_share = (LinearLayout) popupView.findViewById(R.id.ll_share);
        ll_back.setOnClickListener(backListener);
        ll_share.setOnClickListener(shareListener);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, here the fully transparent colour 0, is what lets outside touches
        // dismiss a PopupWindow on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        popupWindow.setFocusable(true);//设置获取焦点
        popupWindow.setOutsideTouchable(true);//设置点击外部消失
        popupWindow.update();
        // The offsets are in pixels: 20 to the left of and 20 below the anchor's bottom-left
        // corner.
        popupWindow.showAsDropDown(v, -20, 20);//以某个控件的x和y的偏移量位置开始显示窗口
        return popupWindow;
    }
    /**
     * Centered message dialog using the DialogNormal style, whose button only closes it;
     * isCanceable controls the back key. The width is set after show() to 70% of the display
     * width, and setAttributes on a showing window takes effect immediately.
     */
    public static void initDefaultDialog(Activity context, String dialogTitle, String dialogMessage, boolean isCanceable) {
        // 创建Dialog对象
        final Dialog dialog = new Dialog(context, R.style.DialogNormal);
        // 给Dialog添加自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_default_layout, null);
        // 初始化View

        TextView tvConfirmButton = (TextView) view.findViewById(R.id.sure);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView name = (TextView) view.findViewById(R.id.name);

        title.setText(dialogTitle);
        name.setText(dialogMessage);

        // 设置监听事件
        tvConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // 设置是否可取消
        dialog.setCancelable(isCanceable);
        // 将view 添加进dialog中
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // 弹出框的相关属性设置
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高宽
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Example: a 1080 px wide display gives (int)(1080 * 0.7) = 756 px.
        p.width = (int) (d.getWidth() * 0.7); // 宽度为屏幕宽度的70%
        p.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(p); // 设置生效
    }
    /**
     * Same as the version above, but the button dismisses first and then calls
     * mButtonClickCallBack when it is non-null.
     */
    public static void initDefaultDialog(Activity context, String dialogTitle, String dialogMessage, boolean isCanceable, final onDialogCallBack mButtonClickCallBack) {
        // 创建Dialog对象
        final Dialog dialog = new Dialog(context, R.style.DialogNormal);
        // 给Dialog添加自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_default_layout, null);
        // 初始化View

        TextView tvConfirmButton = (TextView) view.findViewById(R.id.sure);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView name = (TextView) view.findViewById(R.id.name);

        title.setText(dialogTitle);
        name.setText(dialogMessage);

        // 设置监听事件
        tvConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mButtonClickCallBack != null)
                    mButtonClickCallBack.onSureListener();
            }
        });
        // 设置是否可取消
        dialog.setCancelable(isCanceable);
        // 将view 添加进dialog中
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // 弹出框的相关属性设置
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高宽
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.7); // 宽度为屏幕宽度的70%
        p.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(p); // 设置生效
    }
    /**
     * Dialog on the mef200_blue_dialog_layout with a single sure button that closes it and then
     * calls the callback. It takes 90% of the display width and sits at the bottom, for example
     * 972 px wide on a 1080 px display.
     */
    public static void showBlueDialog(Activity context, boolean isCanceable, final onDialogCallBack mButtonClickCallBack) {
        // 创建Dialog对象
        final Dialog dialog = new Dialog(context, R.style.DialogNormal);
        // 给Dialog添加自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.mef200_blue_dialog_layout, null);
        // 初始化View

        TextView tvConfirmButton = (TextView) view.findViewById(R.id.sure);

        // 设置监听事件
        tvConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mButtonClickCallBack != null)
                    mButtonClickCallBack.onSureListener();
            }
        });
        // 设置是否可取消
        dialog.setCancelable(isCanceable);
        // 将view 添加进dialog中
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // 弹出框的相关属性设置
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高宽
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕宽度的90%
        p.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(p); // 设置生效
    }
    /**
     * No-devices notice on the mef200_blue_no_devices_dialog_layout. The button only closes it,
     * cancelable stays at the Dialog default, and the dialog is centred at 80% of the display
     * width.
     */
    public static void showBlueNoDevicesDialog(Activity context) {
        // 创建Dialog对象
        final Dialog dialog = new Dialog(context, R.style.DialogNormal);
        // 给Dialog添加自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.mef200_blue_no_devices_dialog_layout, null);
        // 初始化View

        TextView tvConfirmButton = (TextView) view.findViewById(R.id.sure);

        // 设置监听事件
        tvConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // 将view 添加进dialog中
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // 弹出框的相关属性设置
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高宽
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕宽度的80%
        p.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(p); // 设置生效
    }
    /**
     * Same behaviour as initDefaultDialog with a callback: dismiss, then the optional callback, at
     * 70% width and centred.
     */
    public static void initDefaultDialogShow(Activity context, String dialogTitle, String dialogMessage, boolean isCanceable, final onDialogCallBack mButtonClickCallBack) {
        // 创建Dialog对象
        final Dialog dialog = new Dialog(context, R.style.DialogNormal);
        // 给Dialog添加自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_default_layout, null);
        // 初始化View

        TextView tvConfirmButton = (TextView) view.findViewById(R.id.sure);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView name = (TextView) view.findViewById(R.id.name);

        title.setText(dialogTitle);
        name.setText(dialogMessage);

        // 设置监听事件
        tvConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mButtonClickCallBack != null)
                    mButtonClickCallBack.onSureListener();
            }
        });
        // 设置是否可取消
        dialog.setCancelable(isCanceable);
        // 将view 添加进dialog中
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // 弹出框的相关属性设置
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高宽
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.7); // 宽度为屏幕宽度的70%
        p.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(p); // 设置生效
    }

    /**
     * Confirm dialog built with AdvertisingView.Builder. Width and height are tenths of the real
     * screen size, a colour of -1 keeps the layout's colour, and empty strings keep the layout's
     * texts. sure dismisses and then calls listener.onSure, while cancel only dismisses. Any
     * previous shared dialog is closed first.
     */
    public static void showDefaultDialog(Activity context, String message, String sure, String cancel, int scaleWeight, int scaleHigh, boolean isCancel, int cancelling, int sureTextColor, OnDefaultDialogListener listener) {
        Point outSize = new Point();
        // getRealSize gives the full display size, including the areas used by system bars, so the
        // tenths are taken of the whole screen.
        context.getWindowManager().getDefaultDisplay().getRealSize(outSize);
        AdvertisingView.Builder mDialogBulidk = new AdvertisingView.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_desgin_default_layout, null);
        TextView tv = view.findViewById(R.id.message);
        TextView cancels = view.findViewById(R.id.cancel);
        TextView sures = view.findViewById(R.id.sure);
        // -1 is the sentinel for no change. As an ARGB int it is also opaque white, so that exact
        // colour cannot be requested this way.
        if (cancelling != -1)
            cancels.setTextColor(cancelling);
        if (sureTextColor != -1)
            sures.setTextColor(sureTextColor);
        if (!TextUtils.isEmpty(message))
            tv.setText(message);
        if (!TextUtils.isEmpty(cancel)) {
            cancels.setText(cancel);
        }
        if (!TextUtils.isEmpty(sure)) {
            sures.setText(sure);
        }
        // Closes and forgets the dialog from any previous call, so only one of these dialogs is
        // tracked in mDialogBuild.
        if (mDialogBuild != null) {
            if (mDialogBuild.isShowing())
                mDialogBuild.dismiss();
            mDialogBuild = null;

        }
        // The sizes use integer math: a 1080 x 2340 screen with scaleWeight 8 and scaleHigh 3
        // gives 864 x 702 px.
        mDialogBuild = mDialogBulidk.setContentView(view)
                .setCancelOnTouch(isCancel)
                .setWidth(((outSize.x * (scaleWeight)) / 10))
                .setHeight(((outSize.y * (scaleHigh)) / 10))
                .setStyle(R.style.myDialog)
                .addViewClick(R.id.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler reads the static field at tap time. At that point it holds
                        // this dialog unless a later call has replaced it.
                        mDialogBuild.dismiss();
                        if (listener != null) {
                            listener.onSure();
                        }
                    }
                }).addViewClick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogBuild.dismiss();
                    }
                }).build();
        // The back key does not close this dialog; setCancelOnTouch(isCancel) decides whether
        // outside touches do.
        mDialogBuild.setCancelable(false);
        if (!mDialogBuild.isShowing())
            mDialogBuild.show();
    }

    /**
     * Returns the dialog most recently built by the showDefault* helpers that use the shared
     * field, or null before the first call. The dialog it returns may already be dismissed.
     */
    public static AdvertisingView getmDialogBuild() {
        return mDialogBuild;
    }

    /**
     * One-button version of showDefaultDialog, with the same sizing, colour sentinel and
     * replacement of the shared dialog. sure dismisses and then calls listener.onSure. Cancelable
     * is left at the builder's default.
     */
    public static void showDefaultOneButtonDialog(Activity context, String message, String sure, int scaleWeight, int scaleHigh, boolean isCancel, int sureTextColor, OnDefaultDialogListener listener) {
        Point outSize = new Point();
        context.getWindowManager().getDefaultDisplay().getRealSize(outSize);
        AdvertisingView.Builder mDialogBulidk = new AdvertisingView.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_desgin_default_one_button_layout, null);
        TextView tv = view.findViewById(R.id.message);
        TextView sures = view.findViewById(R.id.sure);
        if (sureTextColor != -1)
            sures.setTextColor(sureTextColor);
        if (!TextUtils.isEmpty(message))
            tv.setText(message);
        if (!TextUtils.isEmpty(sure)) {
            sures.setText(sure);
        }
        if (mDialogBuild != null) {
            if (mDialogBuild.isShowing())
                mDialogBuild.dismiss();
            mDialogBuild = null;

        }

        mDialogBuild = mDialogBulidk.setContentView(view)
                .setCancelOnTouch(isCancel)
                .setWidth(((outSize.x * (scaleWeight)) / 10))
                .setHeight(((outSize.y * (scaleHigh)) / 10))
                .setStyle(R.style.myDialog)
                .addViewClick(R.id.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogBuild.dismiss();
                        if (listener != null) {
                            listener.onSure();
                        }
                    }
                }).build();
        if (!mDialogBuild.isShowing())
            mDialogBuild.show();
    }

    /**
     * Input dialog on the shared AdvertisingView. The field gets hint and defaultName when they
     * are non-empty, and input passes through a nickname filter. sure hands the text and the
     * dialog to the listener without closing it, so the listener decides when to dismiss. cancel
     * closes the dialog and clear empties the field.
     */
    public static void showDefaultInputDialog(Activity context, String message, String hint, String defaultName, String sure, String cancel, float scaleWeight, float scaleHigh, boolean isCancel, int sureTextColor, int cancelTextColot, OnDefaultDialogInputListener listener) {

        Point outSize = new Point();
        context.getWindowManager().getDefaultDisplay().getRealSize(outSize);
        AdvertisingView.Builder mDialogBulidk = new AdvertisingView.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_desgin_default_input_layout, null);
        TextView tv = view.findViewById(R.id.message);
        EditText et_name = view.findViewById(R.id.name);
        TextView cancels = view.findViewById(R.id.cancel);
        TextView sures = view.findViewById(R.id.sure);
        if (cancelTextColot != -1)
            cancels.setTextColor(cancelTextColot);
        if (sureTextColor != -1)
            sures.setTextColor(sureTextColor);


        if (!TextUtils.isEmpty(message))
            tv.setText(message);
        if (!TextUtils.isEmpty(cancel)) {
            cancels.setText(cancel);
        }
        if (!TextUtils.isEmpty(sure)) {
            sures.setText(sure);
        }

        if (!TextUtils.isEmpty(hint)) {
            et_name.setHint(hint);
        }

        if (!TextUtils.isEmpty(defaultName)) {
            et_name.setText(defaultName);
        }

        if (mDialogBuild != null) {
            if (mDialogBuild.isShowing())
                mDialogBuild.dismiss();
            mDialogBuild = null;

        }
        // Each edit's inserted text is tested as a whole with RegularUtil.isNickName. Returning
        // null keeps the change as typed and an empty string drops it, so a rejected paste is
        // dropped entirely rather than trimmed.
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (RegularUtil.isNickName(source.toString())) {
                    return null;
                }
                return "";
            }
        };

        // setFilters replaces any filters set in the layout, such as a length limit, with this
        // single one.
        et_name.setFilters(new InputFilter[]{emojiFilter});
        // Places the cursor after the default name so typing appends to it.
        et_name.setSelection(defaultName.length());


        // The scales are floats and the division is done in float before the cast: 1080 px at 8.5
        // gives (int)(9180 / 10f) = 918.
        mDialogBuild = mDialogBulidk.setContentView(view)
                .setCancelOnTouch(isCancel)
                .setWidth((int) ((outSize.x * (scaleWeight)) / (float) 10))
                .setHeight((int) ((outSize.y * (scaleHigh)) / (float) 10))
                .setStyle(R.style.myDialog)
                .addViewClick(R.id.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSure(et_name.getText().toString(), mDialogBuild);

                        }
                    }
                }).addViewClick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogBuild.dismiss();
                    }
                }).addViewClick(R.id.clear, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_name.setText("");
                    }
                }).build();
        if (!mDialogBuild.isShowing())
            mDialogBuild.show();
    }

    /**
     * Despite its name, this shows a message with cancel and sure views. Neither view closes the
     * dialog, so the caller dismisses the returned Dialog from OnNegative or OnPositive.
     * mButtonClickCallBack must not be null, and back does not close the dialog.
     */
    public static Dialog showDefaultInputDialog(Context context, String message, final onButtonClick mButtonClickCallBack) {
        // 创建Dialog对象
        final Dialog dialog = new Dialog(context, R.style.DialogNormal);
        // 给Dialog添加自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_desgin_default_show, null);
        // 初始化View

        TextView tv = view.findViewById(R.id.message);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView sure = view.findViewById(R.id.sure);

        tv.setText(message);

        // 设置监听事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mButtonClickCallBack.OnNegative();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mButtonClickCallBack.OnPositive();
            }
        });
        // 设置点击空白处不可消失
        dialog.setCancelable(false);
        // 将view 添加进dialog中
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * Warning dialog. type 0 inflates the low layout and any other value the high one. All four
     * action views share one listener and none of them closes the dialog; back cannot close it
     * either, so the caller must dismiss it.
     */
    public static Dialog showPPmLow(Activity context, View.OnClickListener mButtonClickCallBack, String title, int type) {
        // 创建Dialog对象
        final Dialog dialog = new Dialog(context, R.style.DialogNormal);
        // 给Dialog添加自定义布局
        View view;
        if (type == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_warning_low, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_warning_height, null);
        }
        TextView tv_title = view.findViewById(R.id.dialog_title);
        // 初始化View
        tv_title.setText(title);
        View cancel = view.findViewById(R.id.dialog_byAs);
        View sure = view.findViewById(R.id.dialog_byUs);
        View Tolerance = view.findViewById(R.id.dialog_Tolerance);
        View customsever = view.findViewById(R.id.dialog_customsever);

        // 设置监听事件
        cancel.setOnClickListener(mButtonClickCallBack);
        sure.setOnClickListener(mButtonClickCallBack);
        Tolerance.setOnClickListener(mButtonClickCallBack);
        customsever.setOnClickListener(mButtonClickCallBack);
        // 设置点击空白处不可消失
        dialog.setCancelable(false);
        // 将view 添加进dialog中
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * Grid of areas from list_detail. The close icon calls OnPositive without closing, so the
     * caller dismisses. Tapping an item stores it in Global.mef200Detail, opens QuesListActivity
     * and closes the dialog.
     */
    public static Dialog ShowAreaList(Activity mContext, List<KernalMEF200Detail> list_detail, final onButtonClick mButtonClickCallBack) {
        // 创建Dialog对象
        final Dialog dialog = new Dialog(mContext, R.style.DialogNormal);
        // 给Dialog添加自定义布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_xt, null);
        ImageView cancel = view.findViewById(R.id.xt_img_close);
        RecyclerView recy = view.findViewById(R.id.xt_recyclerView);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mButtonClickCallBack.OnPositive();

            }
        });

        // The adapter is local to this dialog. The grid shows three items per row.
        AreaListAdapter areaListAdapter = new AreaListAdapter(mContext, list_detail);
        recy.setLayoutManager(new GridLayoutManager(mContext, 3));
        recy.setAdapter(areaListAdapter);

        areaListAdapter.setOnItemClickListener(new AreaListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {


                // The tapped entry goes into the static Global field before the new screen starts.
                Global.mef200Detail = list_detail.get(position);
                Log.d("1111111111", Global.mef200Detail.toString());
                Intent intent = new Intent(mContext, QuesListActivity.class);
                mContext.startActivity(intent);
                dialog.dismiss();

            }
        });
        // 设置点击空白处不可消失
        dialog.setCancelable(false);
        // 将view 添加进dialog中
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * Program choice dialog. The title shows details.evaluation.evaluationResult and the grid
     * lists details.programList. The close icon calls OnPositive without closing, and details and
     * its evaluation must not be null.
     */
    public static Dialog ShowSumbit(BaseActivity mContext, FangDetails details, final onButtonPositionClick mButtonClickCallBack) {
        // 创建Dialog对象
        final Dialog dialog = new Dialog(mContext, R.style.DialogNormal);
        // 给Dialog添加自定义布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_fang, null);
        ImageView cancel = view.findViewById(R.id.xt_img_close);
        RecyclerView recy = view.findViewById(R.id.xt_recyclerView);

        TextView title = view.findViewById(R.id.tv_title3);
        title.setText(details.evaluation.evaluationResult);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mButtonClickCallBack.OnPositive();

            }
        });

        SumbitAdapter programAdapter = new SumbitAdapter(mContext, details.programList);
        recy.setLayoutManager(new GridLayoutManager(mContext, 3));
        recy.setAdapter(programAdapter);

        // Dismisses the dialog, then reports the tapped index into details.programList.
        programAdapter.setOnItemClickListener(new SumbitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                dialog.dismiss();
                mButtonClickCallBack.OnNegative(position);

            }
        });
        // 设置点击空白处不可消失
        dialog.setCancelable(false);
        // 将view 添加进dialog中
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * Shows one program's name and detail text. Submit sends the selection to the server and, on
     * code 200, shows a toast, closes the dialog and finishes the host activity. The error button
     * starts a call through AppUtils and also closes the dialog and finishes the activity. The
     * close icon only calls OnPositive.
     */
    public static Dialog showCommitFang(final BaseActivity mContext, final FangProgrom sFangProgrom, final int answerId, final onButtonClick mButtonClickCallBack) {
        // 创建Dialog对象
        final Dialog dialog = new Dialog(mContext, R.style.DialogNormal);
        // 给Dialog添加自定义布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_fang, null);

        TextView title = (TextView) view.findViewById(R.id.show_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.xt_img_close);
        TextView tv_title3 = (TextView) view.findViewById(R.id.tv_title3);
        Button btn_commit = view.findViewById(R.id.btn_commit);
        Button btn_error = view.findViewById(R.id.dialog_customsever);
        title.setText(sFangProgrom.programName);

        String programDetail = sFangProgrom.programDetail;
        Log.d("11111111111", programDetail);
        // The Java literal matches a backslash followed by n, so escaped line breaks in the stored
        // detail become real ones: a\nb written with a literal backslash shows as two lines.
        String detailText = programDetail.replace("\\n", "\n");
        String[] data = programDetail.split("//n");
        String temp = "";
        for (int i = 0; i < data.length; i++) {
            temp = temp + data[i] + "\n";
        }
        tv_title3.setText(detailText);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The request map comes from SignalUtils and gets os, token, language, programId
                // and answerId added.
                Map<String, Object> signal = SignalUtils.getSignal();
                signal.put("os", "Android");
                signal.put("token", ConfigUtil.SERVER_TOKEN);
                int langyage = SenHomeApplication.getSenHomeApplication().languageType;
                // languageType 1 sends EN; every other value sends CHS.
                signal.put("language", langyage == 1 ? "EN" : "CHS");
                signal.put("programId", sFangProgrom.programId);
                signal.put("answerId", answerId);


                Api.getApiService().getSubmitselectProgram(signal)
                        .compose(XApi.<BaseResult>getApiTransformer())
                        .compose(XApi.<BaseResult>getScheduler())
                        .subscribe(new MyApiSubscriber<BaseResult>() {
                            @Override
                            public void onNext(BaseResult s) {
                                super.onNext(s);
                                Log.d("1111111", s.getMessage());

                                // Only code 200 closes anything; other codes and failed requests
                                // leave the dialog open.
                                if (s.getCode() == 200) {
                                    mContext.showTs("操作成功");
                                    dialog.dismiss();
                                    mContext.finish();


                                }
                            }

                            @Override
                            protected void onFail(NetError error) {
                            }
                        });


            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonClickCallBack.OnPositive();
            }
        });
        btn_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Global.telphonem is the number passed to AppUtils.startActionCall. The dialog
                // and the activity close right after.
                AppUtils.startActionCall(mContext, Global.telphonem);
                dialog.dismiss();
                mContext.finish();
            }
        });
        // 设置点击空白处不可消失
        dialog.setCancelable(false);
        // 将view 添加进dialog中
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Same as showDefaultInputDialog(Context, ...) but with fixed Chinese labels on the two
     * buttons. Neither button closes the dialog, and back cannot close it either.
     */
    public static Dialog showDefaultDialog(Context context, String message, final onButtonClick mButtonClickCallBack) {
        // 创建Dialog对象
        final Dialog dialog = new Dialog(context, R.style.DialogNormal);
        // 给Dialog添加自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_desgin_default_show, null);
        // 初始化View

        TextView tv = view.findViewById(R.id.message);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView sure = view.findViewById(R.id.sure);
        cancel.setText("取消");
        sure.setText("确认");
        tv.setText(message);

        // 设置监听事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mButtonClickCallBack.OnNegative();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mButtonClickCallBack.OnPositive();
            }
        });
        // 设置点击空白处不可消失
        dialog.setCancelable(false);
        // 将view 添加进dialog中
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * Dialog with a title and two buttons, btn1 and btn3, that share one listener, which must
     * close the returned Dialog. Back still cancels it.
     */
    public static Dialog showDialogThreeClick(Context context,String title, String button1, String button3,
                                              View.OnClickListener listener) {


        Dialog dialog = new Dialog(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_three_btn, null);
        dialog.setContentView(view);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView tv_button1 = view.findViewById(R.id.btn1);
        TextView tv_button3 = view.findViewById(R.id.btn3);
        dialog_title.setText(title);
        tv_button1.setText(button1);
        tv_button3.setText(button3);
        tv_button1.setOnClickListener(listener);
        tv_button3.setOnClickListener(listener);
        dialog.show();
        return dialog;
    }
    /**
     * Title, message and two buttons that share one listener. An empty title or msg hides that
     * view, although its text is still set. Outside touches do not close the dialog.
     */
    public static Dialog showYesNoDialog(Context context, String title, String msg, String button1, String button2,
                                         View.OnClickListener listener) {


        Dialog dialog = new Dialog(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yes_no, null);
        dialog.setContentView(view);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_msg = view.findViewById(R.id.dialog_msg);
        TextView tv_button1 = view.findViewById(R.id.btn1);
        TextView tv_button2 = view.findViewById(R.id.btn2);
        if (TextUtils.isEmpty(title))
            dialog_title.setVisibility(View.GONE);

        if (TextUtils.isEmpty(msg))
            dialog_msg.setVisibility(View.GONE);

        dialog_title.setText(title);
        dialog_msg.setText(msg);
        tv_button1.setText(button1);
        tv_button2.setText(button2);
        tv_button1.setOnClickListener(listener);
        tv_button2.setOnClickListener(listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
    /**
     * Like showYesNoDialog but on the dialog_server_sp layout, with msg rendered as HTML so that
     * markup such as bold tags shows as formatting.
     */
    public static Dialog showServeDialog(Activity context, String title, String msg, String button1, String button2,
                                         View.OnClickListener listener) {


        Dialog dialog = new Dialog(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_server_sp, null);
        dialog.setContentView(view);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_msg = view.findViewById(R.id.dialog_msg);
        TextView dialog_content1 = view.findViewById(R.id.content1);
        TextView dialog_content2 = view.findViewById(R.id.content2);
        TextView tv_button1 = view.findViewById(R.id.btn1);
        TextView tv_button2 = view.findViewById(R.id.btn2);
        if (TextUtils.isEmpty(title))
            dialog_title.setVisibility(View.GONE);

        if (TextUtils.isEmpty(msg))
            dialog_msg.setVisibility(View.GONE);

        dialog_title.setText(title);
        dialog_msg.setText(Html.fromHtml(msg));
        tv_button1.setText(button1);
        tv_button2.setText(button2);
        tv_button1.setOnClickListener(listener);
        tv_button2.setOnClickListener(listener);
        dialog_content1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog_content2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Notice whose confirm view only closes it; outside touches do not close it.
     */
    public static Dialog cbs30EmptyDataDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cbs30_empty_data, null);
        dialog.setContentView(view);
        View sure = view.findViewById(R.id.dialog_confirm);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a bottom sheet with two styled wheels; confirm closes it.
     */
    public static void selectHourDialog(Activity activity, String dateTime, final OnInputDialogClickListener listener) {
        if (activity == null)
            return;
        if (activity.isFinishing())
            return;
        final Dialog dialog = new Dialog(activity, R.style.myDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_hour_picker, null);
        dialog.setContentView(view);
        final WheelView wheel_month = (WheelView) dialog.findViewById(R.id.wheel_month);
        final WheelView wheel_day = (WheelView) dialog.findViewById(R.id.wheel_day);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        wheel_month.setTextSize(20);
        wheel_day.setTextSize(20);
        wheel_month.setTextColor(0xFF888888, 0xFF000000);
        wheel_day.setTextColor(0xFF888888, 0xFF000000);
        wheel_month.setCycleDisable(true);
        wheel_day.setCycleDisable(true);
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setVisible(false);
        wheel_month.setDividerConfig(dividerConfig);
        wheel_day.setDividerConfig(dividerConfig);

        wheel_month.setVisibleItemCount(5);
        wheel_day.setVisibleItemCount(5);

        wheel_month.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {

            }
        });

        wheel_month.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        setWindowStyle(activity, dialog.getWindow(), view);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.show();
    }

    /**
     * 空气净化器弹窗
     */
    public static Dialog airDialog(Context context, int type, View.OnClickListener listener) {
        // Air purifier notice chosen by type. Types 1 to 4 and 9 use the remaining-life title and
        // colour the last two characters of their message. Types 5 to 8 use the
        // module-not-installed title and colour the two characters before the last two. Other
        // types leave the layout as it is. The confirm button and the message both close the
        // dialog and then call listener with the tapped view.
        Dialog dialog = new Dialog(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ari, null);

        MyImageView iv_icon = (MyImageView) view.findViewById(R.id.iv_icon);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        if (type == 1) {
            ImageUtil.loadImage(context, "", R.drawable.ari_short_of_life, R.drawable.ari_short_of_life, iv_icon);
            tv_title.setText(context.getString(R.string.insufficient_remaining_life));
            SpannableString spannableString = new SpannableString(context.getString(R.string.aromatherapy_replace));
            // For a 10-character message the span covers indexes 8 and 9, so the message resource
            // needs at least two characters.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // append adds after any text the layout already holds instead of replacing it.
            tv_content.append(spannableString);
        } else if (type == 2) {
            ImageUtil.loadImage(context, "", R.drawable.ari_aldehyde_removal, R.drawable.ari_aldehyde_removal, iv_icon);
            tv_title.setText(context.getString(R.string.insufficient_remaining_life));
            SpannableString spannableString = new SpannableString(context.getString(R.string.aldehyde_removal_replace));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.append(spannableString);
        } else if (type == 3) {
            ImageUtil.loadImage(context, "", R.drawable.ari_enhanced_sterilization, R.drawable.ari_enhanced_sterilization, iv_icon);
            tv_title.setText(context.getString(R.string.insufficient_remaining_life));
            SpannableString spannableString = new SpannableString(context.getString(R.string.sterilization_replace));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.append(spannableString);
        } else if (type == 4) {
            ImageUtil.loadImage(context, "", R.drawable.ari_all_around_detection, R.drawable.ari_all_around_detection, iv_icon);
            tv_title.setText(context.getString(R.string.insufficient_remaining_life));
            SpannableString spannableString = new SpannableString(context.getString(R.string.all_around_detection_replace));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.append(spannableString);
            //模块未安装
        } else if (type == 5) {
            ImageUtil.loadImage(context, "", R.drawable.ari_aromatherapy_not, R.drawable.ari_aromatherapy_not, iv_icon);
            tv_title.setText(context.getString(R.string.module_not_installed));
            SpannableString spannableString = new SpannableString(context.getString(R.string.aromatherapy_not));
            // Here the span runs from length-4 to length-2: indexes 6 and 7 for a 10-character
            // message, so the last two characters keep the default colour. At least four
            // characters are needed.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), spannableString.length() - 4, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.append(spannableString);
        } else if (type == 6) {
            ImageUtil.loadImage(context, "", R.drawable.ari_aldehyde_removal, R.drawable.ari_aldehyde_removal, iv_icon);
            tv_title.setText(context.getString(R.string.module_not_installed));
            SpannableString spannableString = new SpannableString(context.getString(R.string.aldehyde_removal_not));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), spannableString.length() - 4, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.append(spannableString);
        } else if (type == 7) {
            ImageUtil.loadImage(context, "", R.drawable.ari_enhanced_sterilization, R.drawable.ari_enhanced_sterilization, iv_icon);
            tv_title.setText(context.getString(R.string.module_not_installed));
            SpannableString spannableString = new SpannableString(context.getString(R.string.enhanced_sterilization_not));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), spannableString.length() - 4, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.append(spannableString);
        } else if (type == 8) {
            ImageUtil.loadImage(context, "", R.drawable.ari_all_around_detection, R.drawable.ari_all_around_detection, iv_icon);
            tv_title.setText(context.getString(R.string.module_not_installed));
            SpannableString spannableString = new SpannableString(context.getString(R.string.around_detection_not));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), spannableString.length() - 4, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.append(spannableString);
        } else if (type == 9) {
            ImageUtil.loadImage(context, "", R.drawable.ic_filter_element, R.drawable.ic_filter_element, iv_icon);
            tv_title.setText(context.getString(R.string.insufficient_remaining_life));
            SpannableString spannableString = new SpannableString(context.getString(R.string.filter_element_replace));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.append(spannableString);

        }

        dialog.setContentView(view);
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // listener must not be null. It receives the tapped view, so it can tell the button from
        // the message.
        view.findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Progress dialog with a rotating icon, where the linear interpolator keeps the speed
     * constant. Neither back nor an outside touch closes it, so the caller must dismiss the
     * returned Dialog.
     */
    public static Dialog airUpgradeDialog(Context context, int type, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ari_upgrade, null);

        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        rotateAnim.setInterpolator(new LinearInterpolator());
        iv_icon.startAnimation(rotateAnim);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false); // 设置点击Dialog内按返回键不能关闭Dialog
        dialog.show();
        return dialog;
    }

    /**
     * Hour and minute picker. A dateTime like 08:05 seeds the wheels, confirm sends the padded
     * HH:mm string and the type, and cancel only closes. The wheels reuse the layout's wheel_month
     * and wheel_day ids.
     */
    public static void selectHourMinuteDialog(Activity activity, String dateTime, final int type, final OnInputDialogClickListener listener) {
        if (activity == null)
            return;
        if (activity.isFinishing())
            return;
        final Dialog dialog = new Dialog(activity, R.style.myDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_date_hour_picker, null);
        dialog.setContentView(view);
        final WheelView wheel_hour = (WheelView) dialog.findViewById(R.id.wheel_month);
        final WheelView wheel_minute = (WheelView) dialog.findViewById(R.id.wheel_day);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        TextView cancel =dialog.findViewById(R.id.cancel);
        wheel_hour.setTextSize(20);
        wheel_minute.setTextSize(20);
        wheel_hour.setTextColor(0xFF888888, 0xFF000000);
        wheel_minute.setTextColor(0xFF888888, 0xFF000000);
        wheel_hour.setCycleDisable(true);
        wheel_minute.setCycleDisable(true);
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setVisible(false);
        wheel_hour.setDividerConfig(dividerConfig);
        wheel_minute.setDividerConfig(dividerConfig);

        wheel_hour.setVisibleItemCount(5);
        wheel_minute.setVisibleItemCount(5);

        final Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        final int monthNow = calendar.get(Calendar.MONTH) + 1;
        final List<String> hour = new ArrayList<>(24);
        final List<String> minutes = new ArrayList<>(60);

        // The lists are padded, 00 to 23 and 00 to 59, so that parts split from dateTime, such as
        // 08, are found by indexOf.
        for (int i = 0; i < 24; i++)
            if (i < 10) {
                hour.add("0" + i);
            } else {
                hour.add("" + i);
            }
        for (int i = 0; i < 60; i++)
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        wheel_hour.setItems(hour);

        int hourIndex = 0;
        int minuteIndex = 0;

        // Without a ':' the wheels start at 00:00. A part that is not in its list makes indexOf
        // return -1.
        if (!Kits.Empty.check(dateTime) && dateTime.contains(":")) {
            String[] dates = dateTime.split(":");
            hourIndex = hour.indexOf(dates[0]);
            minuteIndex = minutes.indexOf(dates[1]);
        }

        wheel_hour.setSelectedIndex(hourIndex);
        if (hourIndex == 99)
            wheel_minute.setItems(minutes.subList(0, monthNow));
        else
            wheel_minute.setItems(minutes);

        wheel_minute.setSelectedIndex(minuteIndex);

        wheel_hour.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                if (wheel_hour.getSelectedIndex() == 99) {
                    wheel_minute.setItems(minutes.subList(0, monthNow));
                    if (wheel_minute.getSelectedIndex() >= monthNow - 1) {
                    }
                } else
                    wheel_minute.setItems(minutes);

                if (wheel_hour.getSelectedIndex() == 99 && wheel_minute.getSelectedIndex() >= monthNow - 1)
                    wheel_minute.setSelectedIndex(monthNow - 1);
            }
        });

        wheel_minute.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Example: hour index 8 and minute index 5 give 08:05.
                listener.onCustomerListener(hour.get(wheel_hour.getSelectedIndex()) + ":"
                        + minutes.get(wheel_minute.getSelectedIndex()), type);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        setWindowStyle(activity, dialog.getWindow(), view);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.show();
    }


    /**
     * Callback for the sure button of the callback-taking initDefaultDialog, initDefaultDialogShow
     * and showBlueDialog; it is called after the dialog has been dismissed.
     */
    public interface onDialogCallBack {
        void onSureListener();


    }

    /**
     * Receives the typed name and the shared dialog from showDefaultInputDialog(Activity, ...).
     * The dialog is passed because that dialog does not close itself on sure.
     */
    public interface OnDefaultDialogInputListener {
        void onSure(String name, AdvertisingView mDialogBuild);

    }

    /**
     * Called after the sure button of showDefaultDialog(Activity, ...) or
     * showDefaultOneButtonDialog has closed the dialog.
     */
    public interface OnDefaultDialogListener {
        void onSure();

    }

    /**
     * Called by showWarnDialog when OK is tapped, before the dialog closes.
     */
    public interface OnDialogBtnClickedListener {
        void onOkClicked();
    }

}
