/*
 * Shows avatar choices in a RecyclerView, each row loading its image URL with Glide. A tap sends
 * that avatar's id through ApiEndpoints.updateAvatar: success finishes the hosting activity, and
 * failure toasts the error text. The context given to the constructor must be an Activity, because
 * the success path casts it to one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chat.stupid.app.R;
import chat.stupid.app.gson.AvatarData;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the avatars a user can pick. Tapping one saves it and closes the picker, so the screen
 * underneath reloads the profile on resume.
 */
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setAvatars is called.
     */
    private List<AvatarData.AvatarsBean> avatars = new ArrayList<>();

    public AvatarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_avatar, parent, false);
        return new AvatarViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        // The click listener below captures this avatar; rebinding a row replaces the listener, so
        // a tap always sends the row's current avatar.
        AvatarData.AvatarsBean avatar = avatars.get(position);

        Glide.with(context)
                .load(avatar.getUrl())
                .into(holder.image);

        // Each tap starts its own request; nothing stops a second tap from sending another one.
        holder.itemView.setOnClickListener(v -> ApiEndpoints.updateAvatar(avatar.get_id(), new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ((Activity) context).finish();
            }

            @Override
            public void onError(String error) {
                // The error text from the callback is shown as it is.
                ToastUtil.show(error);
            }
        }));
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    public void setAvatars(List<AvatarData.AvatarsBean> avatars) {
        // Keeps the caller's list rather than a copy, then redraws every row.
        this.avatars = avatars;
        notifyDataSetChanged();
    }

    public class AvatarViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView image;

        public AvatarViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.single_avatar_image);
        }
    }
}
