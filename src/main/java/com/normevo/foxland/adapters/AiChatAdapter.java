/*
 * Binds a mixed list of chat objects and picks how each row looks from the item's runtime type.
 * Chat messages are aligned by who sent them and coloured from the theme. Shared events are placed
 * on the left with the accent colour, and they are the only rows that get the click listener.
 * Every row's text view carries its item as its tag.
 */
package com.normevo.foxland.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.calendar.Publishable;
import com.normevo.foxland.model.ai.AIChat;

import java.util.List;

/**
 * The chat's rows: the member's messages on the right, the agent's answers on the left, and the
 * events shared into the chat, which carry the event as their tag for the listener.
 */
public class AiChatAdapter extends RecyclerView.Adapter<AiChatAdapter.ChatHolder> {
    /**
     * The list holds plain Objects, so AIChat messages and Publishable events can sit side by side
     * in send order.
     */
    private List<Object> chats;
    private Context mContext;
    private View.OnClickListener listener;

    public AiChatAdapter(Context context, List<Object> chats, View.OnClickListener listener) {
        this.mContext = context;
        this.chats = chats;
        this.listener = listener;
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ai_chat, parent, false);
        return new ChatHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        Object item = chats.get(position);
        // Rows are recycled. The listener is cleared first so that a view that last showed an
        // event does not stay clickable when it now shows a message.
        holder.txtMessage.setOnClickListener(null);
        // The tag is set for every row, so the listener can read the event straight from the view
        // it was given.
        holder.txtMessage.setTag(item);
        // The text style is applied before the colours, which are set per item type below.
        BaseApplication.themeManager.applyB1TextStyle(holder.txtMessage);
        if (item instanceof AIChat) {
            AIChat chat = (AIChat) item;
            holder.txtMessage.setText(chat.getMessage());
            holder.linChatParent.setGravity(chat.isMine() ? Gravity.END : Gravity.START);
            // The member's own messages get the primary colour and other messages the secondary
            // colour. Both use the primary font colour.
            if (chat.isMine()) {
                BaseApplication.themeManager.applyPrimaryColor(holder.txtMessage);
                BaseApplication.themeManager.applyPrimaryFontColor(holder.txtMessage);
            } else {
                BaseApplication.themeManager.applySecondaryColor(holder.txtMessage);
                BaseApplication.themeManager.applyPrimaryFontColor(holder.txtMessage);
            }
        } else if (item instanceof Publishable) {
            Publishable event = (Publishable) item;
            holder.txtMessage.setText(event.getTitle());
            holder.linChatParent.setGravity(Gravity.START);
            BaseApplication.themeManager.applyAccentColor(holder.txtMessage);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtMessage);
            // Only event rows are clickable, and the listener gets the text view whose tag is the
            // Publishable.
            holder.txtMessage.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (null != chats ? chats.size() : 0);
    }

    public class ChatHolder extends RecyclerView.ViewHolder {
        LinearLayout linChatParent;
        TextView txtMessage;

        public ChatHolder(View view) {
            super(view);
            this.linChatParent = (LinearLayout) view.findViewById(R.id.linChatParent);
            this.txtMessage = (TextView) view.findViewById(R.id.txtMessage);
        }
    }
}
