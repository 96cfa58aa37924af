/*
 * Renders a two-sided chat list. Messages of type 1 use the right-hand layout with the signed-in
 * user's avatar, and every other type uses the left-hand layout with the message's own portrait.
 * getView picks the layout from getItemViewType, takes the matching holder from the recycled
 * view's tag, then fills the time, the avatar and either the text or the icon. Times go through
 * DateUtil.formatTime and then the static formatDate, which turns a timestamp string into a
 * relative label; MessageAdapter calls formatDate too.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.UserInfoBean;
import com.mirotro.app_android.entity.MessageChatBean2;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.ImageLoader;
import com.mirotro.app_android.util.ImageUrlUtil;

import java.util.Calendar;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private Context context;
    private List<MessageChatBean2> messages;

    public ChatAdapter(Context context, List<MessageChatBean2> messageChatBeanList) {
        this.context = context;
        this.messages = messageChatBeanList;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 maps to view type 1, while 0 and any other value map to 0, so only the two
        // layouts counted by getViewTypeCount are ever requested.
        if (messages.get(position).getType() == 0) {
            return 0;
        } else if (messages.get(position).getType() == 1) {
            return 1;
        }
        return 0;
    }

    //listview 的viewType的种数：一般是2种
    @Override
    public int getViewTypeCount() {
        // This count must match the distinct values getItemViewType returns (0 and 1), or ListView
        // could pass a recycled view of the wrong layout to getView.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The two holder classes have the same fields, and getView's tag casts rely on ListView
     * recycling views only within the same view type.
     */
    class LeftViewHolder {
        TextView time, text;
        ImageView portrait, icon;
    }

    class RightViewHolder {
        TextView time, text;
        ImageView portrait, icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        LeftViewHolder lViewHolder = null;
        RightViewHolder rViewHolder = null;
        /**
         * 提高Listview的效率
         * 使用convertView进行复用，为null时才从xml中加载
         * LayoutInflater.from().inflate()这个相对来说比较耗时
         */
        if (convertView == null)
            switch (type) {
                case 0:
                    lViewHolder = new LeftViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.message_chat_listview_left, parent, false);
                    lViewHolder.time = (TextView) convertView.findViewById(R.id.message_chat_left_time);
                    lViewHolder.portrait = convertView.findViewById(R.id.message_chat_left_portrait);
                    lViewHolder.text = (TextView) convertView.findViewById(R.id.message_chat_left_text);
                    lViewHolder.icon = convertView.findViewById(R.id.message_chat_left_icon);
                    convertView.setTag(lViewHolder);
                    break;
                case 1:
                    rViewHolder = new RightViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.message_chat_listview_right, parent, false);
                    rViewHolder.time = (TextView) convertView.findViewById(R.id.message_chat_right_time);
                    rViewHolder.portrait = convertView.findViewById(R.id.message_chat_right_portrait);
                    rViewHolder.text = (TextView) convertView.findViewById(R.id.message_chat_right_text);
                    rViewHolder.icon = convertView.findViewById(R.id.message_chat_right_icon);
                    convertView.setTag(rViewHolder);
                    break;
            }
        else
            switch (type) {
                case 0:
                    lViewHolder = (LeftViewHolder) convertView.getTag();
                    break;
                case 1:
                    rViewHolder = (RightViewHolder) convertView.getTag();
                    break;
            }

        switch (type) {
            case 0:
                // From position 1 on, the time label is hidden when this message formats to the
                // same time text as the one before it, so a run of such messages shows one label.
                lViewHolder.time.setVisibility(View.VISIBLE);
                // The VISIBLE reset just above matters because a recycled row may still be GONE
                // from an earlier position. The comparison runs only when a previous message
                // exists, so position 0 always shows its label.
                if (messages.size() >= 2) {
                    if (position >= 1) {
                        String now1 = DateUtil.formatTime(messages.get(position).getTime());
                        String last1 = DateUtil.formatTime(messages.get(position - 1).getTime());
                        if (now1.equals(last1)) {
                            lViewHolder.time.setVisibility(View.GONE);
                        } else {
                            lViewHolder.time.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Incoming rows show the sender portrait carried on the message, turned into a
                // full URL by ImageUrlUtil.
                ImageLoader.loadImage(context, lViewHolder.portrait, ImageUrlUtil.getImageUrl(messages.get(position).getPortrait()));
                lViewHolder.time.setText(formatDate(DateUtil.formatTime(messages.get(position).getTime())) + "");

                // Subtype 0 shows the text and hides the icon, and subtype 1 shows only the icon.
                // Any other subtype changes neither view, so a recycled row keeps the visibility
                // it last had.
                if (messages.get(position).getSubType() == 0) {
                    lViewHolder.text.setVisibility(View.VISIBLE);
                    lViewHolder.icon.setVisibility(View.GONE);
                    lViewHolder.text.setText(messages.get(position).getContent() + "");
                } else if (messages.get(position).getSubType() == 1) {
                    lViewHolder.text.setVisibility(View.GONE);
                    lViewHolder.icon.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                rViewHolder.time.setVisibility(View.VISIBLE);
                if (messages.size() >= 2) {
                    if (position >= 1) {
                        String now = DateUtil.formatTime(messages.get(position).getTime());
                        String last = DateUtil.formatTime(messages.get(position - 1).getTime());
                        if (now.equals(last)) {
                            rViewHolder.time.setVisibility(View.GONE);
                        } else {
                            rViewHolder.time.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Outgoing rows always show the current user's avatar from UserInfoBean, not a
                // portrait on the message.
                ImageLoader.loadImage(context, rViewHolder.portrait, ImageUrlUtil.getImageUrl(UserInfoBean.getInstance().getAvatar()));
                rViewHolder.time.setText(formatDate(DateUtil.formatTime(messages.get(position).getTime())) + "");

                if (messages.get(position).getSubType() == 0) {
                    rViewHolder.text.setVisibility(View.VISIBLE);
                    rViewHolder.icon.setVisibility(View.GONE);
                    rViewHolder.text.setText(messages.get(position).getContent() + "");
                } else if (messages.get(position).getSubType() == 1) {
                    rViewHolder.text.setVisibility(View.GONE);
                    rViewHolder.icon.setVisibility(View.VISIBLE);
                }
                break;
        }
        return convertView;
    }


    /**
     * Expects the first ten characters to be year, month and day separated by dashes, and
     * characters 11 to 15 to be the hour and minute. Shorter input throws from substring, and
     * non-numeric parts throw NumberFormatException. It compares calendar fields, not elapsed
     * time: a message from the last day of the previous month takes the earlier-month branch and
     * shows month-day text, never the yesterday label.
     */
    public static String formatDate(String date) {
        //判断当前时间
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int nowDay = now.get(Calendar.DAY_OF_MONTH);


        int year = Integer.parseInt(date.substring(0, 10).split("-")[0]);
        int month = Integer.parseInt(date.substring(0, 10).split("-")[1]);
        int day = Integer.parseInt(date.substring(0, 10).split("-")[2]);
        String hourAndMinute = date.substring(11, 16);

        // In the same year, an earlier month returns the text from index 5 on. A month later than
        // today's skips both inner branches and reaches the error string, as does a year after the
        // current one. Earlier years return the input unchanged.
        if (nowYear - year == 0) {
            if (nowMonth - month > 0) {
                return date.substring(5, date.length());
            } else if (nowMonth == month) {
                // The day difference picks the label: 0 gives only the time, 1 and 2 give the
                // yesterday and day-before labels, 3 to 6 give a weekday name, and 7 or more or a
                // negative difference fall to month-day text. Example: today is the 10th and the
                // message is from the 6th, so the difference is 4 and the 6th's weekday is
                // prefixed to the time.
                if (nowDay - day == 0)
                    return "" + hourAndMinute;
                else if (nowDay - day == 1)
                    return "昨天 " + hourAndMinute;
                else if (nowDay - day == 2)
                    return "前天 " + hourAndMinute;
                else if (nowDay - day >= 3 && nowDay - day <= 6) {
                    Calendar cal = Calendar.getInstance();
                    // Calendar months are zero-based, hence month - 1. DAY_OF_WEEK then gives 1
                    // for Sunday through 7 for Saturday, the range getWeekdayName maps.
                    cal.set(year, month - 1, day);
                    cal.toString();
                    int weekday = cal.get(Calendar.DAY_OF_WEEK);
                    return getWeekdayName(weekday) + hourAndMinute;
                } else
                    return date.substring(5, date.length());
            }
        } else if (nowYear - year > 0) {
            return date;
        }
        return "phone date error!";
    }


    /**
     * Each name ends with a space so the caller can append the time directly. A value outside 1 to
     * 7 leaves the result null.
     */
    private static String getWeekdayName(int weekday) {
        String weekdayStr = null;
        switch (weekday) {
            case 1:
                weekdayStr = "星期日 ";
                break;
            case 2:
                weekdayStr = "星期一 ";
                break;
            case 3:
                weekdayStr = "星期二 ";
                break;
            case 4:
                weekdayStr = "星期三 ";
                break;
            case 5:
                weekdayStr = "星期四 ";
                break;
            case 6:
                weekdayStr = "星期五 ";
                break;
            case 7:
                weekdayStr = "星期六 ";
                break;
        }
        return weekdayStr;
    }
}
