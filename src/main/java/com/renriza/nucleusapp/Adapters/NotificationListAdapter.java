/*
 * Shows notifications in a RecyclerView, mixing date header rows and notification rows according
 * to each item's header value. getItemViewType and onBindViewHolder both read that value, so the
 * layout chosen in onCreateViewHolder matches the holder cast during binding. Tapping a
 * notification row sets its opened value to 0 and refreshes the list. It then loads the stored
 * NotificationItem with the same id from the Room database and writes its status back on a
 * background task. Finally it opens a detail screen with that item serialized as JSON.
 */
package com.renriza.nucleusapp.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.gson.Gson;
import com.renriza.nucleusapp.Activities.NotificationDetailedViewActivity;
import com.renriza.nucleusapp.LocalDatabase.AppDatabase;
import com.renriza.nucleusapp.Model.Notification;
import com.renriza.nucleusapp.NotificationUtility.NotificationItem;
import com.renriza.nucleusapp.R;

import java.util.List;
import java.util.Objects;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

//The items to display in your RecyclerView
    private List<Notification> dataBeanBeanList;
    /**
     * View type for notification rows; must equal the value getHeader returns for such items.
     */
    private static final int CHILD = 0;
    /**
     * View type for date header rows, matched against getHeader the same way.
     */
    private static final int HEADER = 1;
    public Context mContext;

    /**
     * Keeps the given list reference itself, so later edits to that list appear once a notify
     * method is called.
     */
    public NotificationListAdapter(Context mContext, List<Notification> dataBeanBeanList) {

        this.dataBeanBeanList = dataBeanBeanList;
        this.mContext = mContext;



    }

    /**
     * Holds a row's text views and the clickable container whose background reflects the opened
     * value.
     */
    private class ChildViewHolder extends RecyclerView.ViewHolder {


        public TextView txtNotificationHeader;
        public TextView txtNotificationMessage;
        public TextView txtNotificationTime;
        public LinearLayout convertView;

        public ChildViewHolder(View itemView) {
            super(itemView);

            this.txtNotificationHeader = itemView.findViewById(R.id.notificationHeader);
            this.txtNotificationMessage= itemView.findViewById(R.id.txtNotificationMessage);
            this.txtNotificationTime = itemView.findViewById(R.id.notificationTime);
            this.convertView = itemView.findViewById(R.id.convertView);

        }
    }
    /**
     * @param viewType ViewType
     * @return RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so it is the item's header value: 0 gives a
        // notification row, 1 a header row.
        switch (viewType) {

            case CHILD:
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.adapter_notification_list_child, parent, false);
                return new ChildViewHolder(view);

            case HEADER:
                LayoutInflater inflater1 = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view1 = inflater1.inflate(R.layout.adapter_notification_list_title, parent, false);
                return new TitleViewHolder(view1);

        }
        // Any other header value reaches here and yields no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Notification dataBeanBean = dataBeanBeanList.get(position);



        // Uses the same header value as the view type, so the casts below match the holder created
        // for this position.
        switch (dataBeanBeanList.get(position).getHeader()) {


            case CHILD:
            {
                final ChildViewHolder itemControllerChild = (ChildViewHolder) holder;


                itemControllerChild.txtNotificationHeader.setText(dataBeanBean.getNotificatioTitle());
                itemControllerChild.txtNotificationMessage.setText(dataBeanBean.getNotificationMessage());
                itemControllerChild.txtNotificationTime.setText(dataBeanBean.getNotificationTime());

// An opened value of 1 gives a white background; any other value gives the list item title color.
if (1 == dataBeanBean.isOpened()){

    itemControllerChild.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

}else {
    itemControllerChild.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_item_title));


}
                itemControllerChild.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataBeanBean.setOpened(0);
                        itemControllerChild.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

                        notifyDataSetChanged();
                       // The id string must be non-null and numeric: null throws
                       // NullPointerException and other text throws NumberFormatException, both
                       // before any database work.
                       updateNotification(Integer.parseInt(Objects.requireNonNull(dataBeanBean.getNotificationId())));

                    }
                });

                break;
            }
            case HEADER:
            {
                TitleViewHolder itemControllersilverHeader = (TitleViewHolder) holder;

                // Bind header view
                itemControllersilverHeader.txtTitle.setText(dataBeanBean.getNotificationDate());

                break;
            }

        }

    }
    private class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);

            this.txtTitle = itemView.findViewById(R.id.ada_cl_txt_title);

        }
    }




    /**
     * Reads the stored notification with this id on the calling thread, then writes its changed
     * status on a background task before opening the detail screen.
     */
    private void updateNotification(int id){

        new NotificationItem();
        // Main-thread queries are enabled because the notification is read synchronously from a
        // click handler; this tap's database is closed once its write has finished.
        final AppDatabase db = Room.databaseBuilder(mContext, AppDatabase.class, "niji_android").allowMainThreadQueries().build();
        // Loaded before the task starts, so the background write and the detail screen both use
        // this same instance.
        final NotificationItem finalNotificationItem = db.getNotificationDao().getNotification(id);
        // Status is set to 0 in memory first, so the background update stores the changed value.
        finalNotificationItem.setNotifyStatus(0);
        new AsyncTask<NotificationItem, Void, Void>() {
            // Do the update on a background thread
            @Override
            protected Void doInBackground(NotificationItem... params) {
                NotificationItem item = params[0];
                // Writes the changed item back through the DAO off the main thread.
                db.getNotificationDao().updateAll(item);
                return null;
            }
            @Override
            protected void onPostExecute(Void result) {
                // onPostExecute runs only after doInBackground returns, so the write has finished
                // before the database is closed; the item is already in memory for the intent.
                db.close();
                Gson gson = new Gson();
                Intent intent = new Intent (mContext, NotificationDetailedViewActivity.class);
                // The detail screen receives the whole item as a JSON string under this key.
                intent.putExtra("notificationDetails", gson.toJson(finalNotificationItem));
                mContext.startActivity(intent);
            }
        }.execute(finalNotificationItem);
    }

    /**
     * @param position position(Index) of Item
     * @return viewType
     */
    @Override
    public int getItemViewType(int position) {
        // Each item's header value serves as its view type and is expected to be CHILD or HEADER.
        return dataBeanBeanList.get(position).getHeader();
    }

    /**
     * @return size Size of RecyclerView
     */
    @Override
    public int getItemCount() {
        // Header and notification rows come from the same list, so both are counted together.
        return dataBeanBeanList.size();
    }


}
