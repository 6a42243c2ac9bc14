/*
 * Backs a RecyclerView of scanned Bluetooth devices, one row per PopMenuAction showing its name,
 * its RSSI in brackets and a four-level signal icon. The list passed in is held by reference, not
 * copied, so clear, add and sort act on the caller's list too. The row whose address matches the
 * app-wide MyApplication.conAction is drawn in blue with white text. Tapping a row's name hands
 * the item and its position to InnerListener.
 */
package com.green.radarbletool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.radarbletool.MyApplication;
import com.green.radarbletool.R;
import com.green.radarbletool.view.menu.PopMenuAction;

import java.util.Comparator;
import java.util.List;

public class BleListAdapter extends RecyclerView.Adapter<BleListAdapter.BaseViewHolder> {

    private static final int VIEW_TYPE_CURRENT = 10;


    private static final int VIEW_TYPE_HOT = 11;



    private List<PopMenuAction> mData;
    private LinearLayoutManager mLayoutManager;

    private Context mContext;
    private boolean stateChanged;
    private InnerListener mInnerListener;
    /**
     * Set by setCurrentAction and returned as it is. Binding reads MyApplication.conAction, not
     * this field.
     */
    private PopMenuAction currentAction;

    public PopMenuAction getCurrentAction() {
        return currentAction;
    }

    /**
     * Requires a non-null currentAction with a device whenever the list is not empty. Rows with
     * the same address get the flag set and are redrawn. Other rows are left unchanged.
     */
    public void setCurrentAction(PopMenuAction currentAction) {
        this.currentAction = currentAction;
        if(mData!=null){
            for (int i = 0; i < mData.size(); i++) {
                PopMenuAction item = mData.get(i);
                if(item.getBluetoothDevice().getAddress().equals(currentAction.getBluetoothDevice().getAddress())){
                    item.setConnected(true);
                    notifyItemChanged(i);
                }
            }
        }
    }

    public BleListAdapter(Context context, List<PopMenuAction> data) {
        mData = data;
        mContext = context;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * 清空数据
     */
    public void refreshData() {
        // Clears the shared list in place, so the caller's list is emptied as well.
        mData.clear();
        notifyDataSetChanged();
    }

    public void updateData(List<PopMenuAction> data) {
        mData = data;
        // 按信号强度从强到弱排序
        mData.sort(new Comparator<PopMenuAction>() {
            @Override
            public int compare(PopMenuAction o1, PopMenuAction o2) {
                return o2.getRssi()-o1.getRssi();
            }
        });
        notifyDataSetChanged();
    }

    public void updateData(PopMenuAction action) {
        // Appends at the end without sorting, so the strongest-first order holds only until the
        // next updateData(List).
        mData.add(action);
        notifyDataSetChanged();
    }

    /**
     * 更新列表首项
     */
    public void refreshLocationItem() {
        // Needs setLayoutManager before it runs whenever stateChanged is set. It redraws row 0
        // only while that row is the first one visible.
        if (!stateChanged || mLayoutManager.findFirstVisibleItemPosition() != 0) {
            return;
        }
        stateChanged = false;
        notifyItemChanged(0);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row uses item_site and DefaultViewHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_site, parent, false);
        return new DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolderT, int position) {

        if (viewHolderT == null) {
            return;
        }

        if (viewHolderT instanceof DefaultViewHolder) {
            // Reads the holder's current adapter position for the data, while the click listener
            // below passes the position given to this bind.
            final int adapterPosition = viewHolderT.getAdapterPosition();
            final PopMenuAction data = mData.get(adapterPosition);
            if (data == null) return;

            DefaultViewHolder viewHolder = (DefaultViewHolder) viewHolderT;

            viewHolder.name.setText(data.getActionName());

            // 已连接的设备高亮显示
            if (MyApplication.conAction != null) {
                if (MyApplication.conAction.getBluetoothDevice().getAddress().equals(data.getBluetoothDevice().getAddress())) {
                    viewHolder.ll_root.setBackgroundColor(mContext.getResources().getColor(R.color.color_1F71FF));
                    viewHolder.tvRssi.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    viewHolder.ll_root.setBackgroundColor(mContext.getResources().getColor(R.color.color_F3F7FF));
                    viewHolder.tvRssi.setTextColor(mContext.getResources().getColor(R.color.black85));
                    viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.black85));
                }
            }else {
                viewHolder.ll_root.setBackgroundColor(mContext.getResources().getColor(R.color.color_F3F7FF));
                viewHolder.tvRssi.setTextColor(mContext.getResources().getColor(R.color.black85));
                viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.black85));
            }
            int rssi = data.getRssi();// 信号强度
            viewHolder.tvRssi.setText("("+rssi +")");
            // Buckets by RSSI in dBm: below -80 gets one bar, -80 to -71 two, -70 to -61 three,
            // and -60 to -1 four. For example, -75 gets ic_wifi_signal_2.
            if(rssi < -80) {
                viewHolder.iMSignalStrength.setBackgroundDrawable(mContext.getDrawable(R.mipmap.ic_wifi_signal_1));
            }else if(rssi < -70 && rssi >= -80){
                viewHolder.iMSignalStrength.setBackgroundDrawable(mContext.getDrawable(R.mipmap.ic_wifi_signal_2));

            }else if(rssi < -60 && rssi >= -70){
                viewHolder.iMSignalStrength.setBackgroundDrawable(mContext.getDrawable(R.mipmap.ic_wifi_signal_3));

            }else if(rssi < 0 && rssi >= -60){
                viewHolder.iMSignalStrength.setBackgroundDrawable(mContext.getDrawable(R.mipmap.ic_wifi_signal_4));
            }

            // A new listener is set on each bind, replacing the one from the holder's earlier row.
            viewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInnerListener != null) {
                        mInnerListener.dismiss(data, position);
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Delegates to the default, which gives one type for every position.
        return super.getItemViewType(position);
    }


    public void setInnerListener(InnerListener innerListener) {
        mInnerListener = innerListener;
    }

    public static class DefaultViewHolder extends BaseViewHolder {

        LinearLayoutCompat ll_root;
        AppCompatTextView name;
        ImageView iMSignalStrength;
        AppCompatTextView tvRssi;

        DefaultViewHolder(View itemView) {
            super(itemView);
            ll_root = itemView.findViewById(R.id.ll_root);
            name = itemView.findViewById(R.id.cp_list_item_name);
            tvRssi = itemView.findViewById(R.id.tvRssi);
            iMSignalStrength = itemView.findViewById(R.id.iMSignalStrength);

        }
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called from a row's name click with the tapped item and the bind position.
     */
    public interface InnerListener {
        void dismiss(PopMenuAction action, int position);
    }

}
