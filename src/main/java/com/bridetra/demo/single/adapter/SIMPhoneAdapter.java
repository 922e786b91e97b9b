/*
 * Shows a list of phone numbers, each paired with the area string at the same index, as
 * "number【area】" in a recycled row. The row's TextView is found once when the row is inflated and
 * kept in a Holder set as the view tag. Recycled rows then only have their text rewritten.
 */
package com.bridetra.demo.single.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.joym.Rowing3D.baidu91.R;

public class SIMPhoneAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * phoneArray and areaArray are parallel arrays. The row count comes from phoneArray alone, so
     * areaArray must be at least as long, or getView throws for the missing index.
     */
    private String[] phoneArray;
    private String[] areaArray;

    public SIMPhoneAdapter(Context context, String[] phoneArray, String[] areaArray) {
        inflater = LayoutInflater.from(context);
        this.phoneArray = phoneArray;
        this.areaArray = areaArray;
    }

    @Override
    public int getCount() {
        return phoneArray.length;
    }

    @Override
    public Object getItem(int position) {
        return phoneArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.external_partner, null);
            holder = new Holder();
            holder.txtSIM = (TextView) convertView
                    .findViewById(com.joym.xiongdakuaipao.R.string.gc_leaderboard_friend_accept_failed);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The text is built per call: a number "A" with area "B" becomes "A【B】".
        StringBuilder data = new StringBuilder();
        data.append(phoneArray[position]).append("【").append(areaArray[position])
                .append("】");
        holder.txtSIM.setText(data.toString());
        return convertView;
    }

    /**
     * Per-row cache of the looked-up TextView, stored as the row view's tag so it survives
     * recycling.
     */
    class Holder {
        TextView txtSIM;
    }

}
