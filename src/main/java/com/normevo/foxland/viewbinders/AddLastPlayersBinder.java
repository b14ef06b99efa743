/*
 * Binds earlier tee-time reservations into player rows. Each row shows all of the reservation's
 * player display names on one line, plus a filled or empty circle for its selection state. The
 * names take the theme manager's B1 text style.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.teetime.PlayerTeeTime;
import com.normevo.foxland.dao.teetime.ReservationTeeTime;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class AddLastPlayersBinder extends ViewBinder <ReservationTeeTime>{
    private Context context;
    private View.OnClickListener listener;

    public AddLastPlayersBinder(Context context, View.OnClickListener listener){
        super(R.layout.list_item_players);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ReservationTeeTime entity, int position, int viewType, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();

        //Setting Players Name.
        holder.txtNameOfPlayer.setText(getNamesOfPlayers(entity));

        // Both branches set the image, so a reused row never keeps the previous reservation's
        // icon.
        if (entity.isSelected())
            holder.imgSelect.setImageResource(R.drawable.ic_circle_active);
        else
            holder.imgSelect.setImageResource(R.drawable.ic_circle_inactive);

        BaseApplication.themeManager.applyB1TextStyle(holder.txtNameOfPlayer);
    }

    /**
     * Joins display names with " / ": players A and B give "A / B / ", and cutting the last three
     * characters gives "A / B". A reservation with no players gives "".
     */
    private String getNamesOfPlayers(ReservationTeeTime entity){
        StringBuilder stringBuilder = new StringBuilder();
        for (PlayerTeeTime playerTeeTime:entity.getPlayers())
            stringBuilder.append(playerTeeTime.getDisplayName() + " / ");
        String names = stringBuilder.toString();
        // Drop the trailing separator, if any player was appended.
        if (names.isEmpty())
            return names;
        return names.substring(0,names.length()-3);
    }

    /**
     * Holds the selection icon and names text; bindView reads this holder back from the view tag.
     */
    protected static class ViewHolder extends BaseViewHolder {
        /** Image View to display the selection of player. */
        ImageView imgSelect;
        /** Text View to display the Names of the players. */
        TextView txtNameOfPlayer;

        ViewHolder(final View view) {
            imgSelect = (ImageView) view.findViewById(R.id.imgSelect);
            txtNameOfPlayer = (TextView) view.findViewById(R.id.txtNameOfPlayer);
        }
    }

}
