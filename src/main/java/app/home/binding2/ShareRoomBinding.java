/*
 * Binds a shared room row, made of an avatar image, a burn label and the room name, inside a
 * ConstraintLayout root. bind requires four children, checked in the order contact_item_time,
 * avatar, burn label, name. The first missing one ends the labeled block and is reported in a
 * NullPointerException by resource name. contact_item_time must be present for bind to succeed,
 * though the holder keeps only the other three.
 */
package app.home.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView shareRoomAvatar;

  @NonNull
  public final AppCompatTextView shareRoomBurn;

  @NonNull
  public final TextView shareRoomName;

  public ShareRoomBinding(@NonNull ConstraintLayout root, @NonNull ImageView shareRoomAvatar,
      @NonNull AppCompatTextView shareRoomBurn, @NonNull TextView shareRoomName) {
    this.root = root;
    this.shareRoomAvatar = shareRoomAvatar;
    this.shareRoomBurn = shareRoomBurn;
    this.shareRoomName = shareRoomName;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShareRoomBinding bind(@NonNull View parent) {

    int id;
    missingId: {
      ImageView contactItemTime = ViewBindings.findChildViewById(parent, R.id.contact_item_time);
      if (contactItemTime == null) {
        id = R.id.contact_item_time;
        break missingId;
      }

      ImageView shareRoomAvatar = ViewBindings.findChildViewById(parent, R.id.share_room_avatar);
      if (shareRoomAvatar == null) {
        id = R.id.share_room_avatar;
        break missingId;
      }

      AppCompatTextView shareRoomBurn = ViewBindings.findChildViewById(parent, R.id.share_room_burn);
      if (shareRoomBurn == null) {
        id = R.id.share_room_burn;
        break missingId;
      }

      // The cast sits between the third and fourth lookups, so a parent that is not a
      // ConstraintLayout throws ClassCastException even when share_room_name is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) parent;
      TextView shareRoomName = ViewBindings.findChildViewById(parent, R.id.share_room_name);
      if (shareRoomName == null) {
        id = R.id.share_room_name;
        break missingId;
      }

      return new ShareRoomBinding(rootLayout, shareRoomAvatar, shareRoomBurn,
          shareRoomName);
    }
    // Example: with the first three children present and the name missing, the cast has already
    // passed and the message names share_room_name.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
