/*
 * Feeds an expandable settings list: each group row pairs a label from the group array with a
 * current value, and each child row shows a ChildModel name with a checked or unchecked icon.
 * Group values come from the quality number and the CurrentParam passed to setList, which must run
 * before group rows 1 to 3 are drawn, since the param field starts null. Views are inflated once
 * and reused through holders kept in each view's tag.
 */
package com.IN12.IVMS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.bean.ChildModel;
import com.IN12.IVMS.bean.CurrentParam;
import com.IN12.IVMS.utils.UIUtils;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {


    private Context mContext;
    private String[] mGroup;
    /**
     * Child lists are indexed by group position, so mChild needs at least as many inner lists as
     * mGroup has labels, or getChildrenCount fails.
     */
    private List<List<ChildModel>> mChild;
    private CurrentParam mCurrentParam;
    /**
     * Selects the text of group 0: 1, 2 and 3 pick the three stream strings, and any other value
     * sets no text there.
     */
    private int quality = 2;

    public ExpandableListAdapter(Context cotnext, String[] group, List<List<ChildModel>> child) {
        this.mContext = cotnext;
        this.mGroup = group;
        this.mChild = child;
    }
    @Override
    public Object getGroup(int groupPosition) {
        return mGroup[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChild.get(groupPosition).get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroup.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChild.get(groupPosition).size();
    }

    @Override
    public long getGroupId(int parentPos) {
        return parentPos;
    }

    @Override
    public long getChildId(int parentPos, int childPos) {
        // Child ids are the child index alone, so the first child of every group has id 0.
        return childPos;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // A fresh row is inflated only when no recycled view is offered; otherwise its cached
        // holder is read back from the tag.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_exlist, null);
            groupHolder.group_custom_type = (TextView) convertView.findViewById(R.id.group_custom_type);
            groupHolder.group_custom = (TextView) convertView.findViewById(R.id.group_custom);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Group position picks the value shown: 0 the quality string, 1 width and height, 2
        // getFps, 3 getBps.
        if (groupPosition == 0) {
            if (quality == 1) {
                groupHolder.group_custom.setText(UIUtils.getString(R.string.TK_HighDefinition));
            } else if (quality == 2) {
                groupHolder.group_custom.setText(UIUtils.getString(R.string.TK_Fluency));
            } else if (quality == 3) {
                groupHolder.group_custom.setText(UIUtils.getString(R.string.TK_Stream3));
            }
        } else if (groupPosition == 1) {
            // A width of 1280 and a height of 720 read as 1280*720.
            groupHolder.group_custom.setText(mCurrentParam.getWidth() + "*" + mCurrentParam.getHight());
        } else if (groupPosition == 2) {
            groupHolder.group_custom.setText(mCurrentParam.getFps() + "");
        } else if (groupPosition == 3) {
            groupHolder.group_custom.setText(mCurrentParam.getBps() + "");
        }

        // The label is set on every call, recycled or not, so reused rows show their own group
        // name.
        groupHolder.group_custom_type.setText(mGroup[groupPosition]);
        return convertView;
    }

    class GroupHolder {
        public TextView group_custom_type, group_custom;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chile_exlist, null);
            childHolder.chile_custom = (ImageView) convertView.findViewById(R.id.chile_custom);
            childHolder.chile_custom_type = (TextView) convertView.findViewById(R.id.chile_custom_type);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        childHolder.chile_custom_type.setText(mChild.get(groupPosition).get(childPosition).getName());
        // Each pass reads the entry at childPosition, so the icon ends up reflecting only that
        // child's checked flag.
        for (int i = 0; i < mChild.get(groupPosition).size(); i++) {
            ChildModel childModel = mChild.get(groupPosition).get(childPosition);
            if (childModel.isChecked()) {
                childHolder.chile_custom.setImageDrawable(mContext.getDrawable(R.mipmap.tree_icon_select_default));

            } else {
                childHolder.chile_custom.setImageDrawable(mContext.getDrawable(R.mipmap.tree_icon_unselect_default));
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChildHolder {
        public TextView chile_custom_type;
        public ImageView chile_custom;

    }

    /**
     * Replaces the data without notifying observers, so rows change only after the caller
     * refreshes the list.
     */
    public void setList(List<List<ChildModel>> childLists, CurrentParam currentParam, int quality) {
        mCurrentParam = currentParam;
        mChild = childLists;
        this.quality = quality;
    }
}
