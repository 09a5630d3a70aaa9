/*
 * Binds a shared video preview, made of an AppCompatImageView image and a duration TextView, under
 * a parent that becomes the ConstraintLayout root. bind looks for the image first, then the
 * duration, and throws a NullPointerException naming the first one missing. The parent is cast
 * only after both are found.
 */
package app.home.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final TextView shareVideoDuration;

  public ShareVideoBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView shareImage, @NonNull TextView shareVideoDuration) {
    this.root = root;
    this.shareImage = shareImage;
    this.shareVideoDuration = shareVideoDuration;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShareVideoBinding bind(@NonNull View parent) {

    int id;
    missingId: {
      AppCompatImageView shareImage = ViewBindings.findChildViewById(parent, R.id.share_message_image);
      if (shareImage == null) {
        id = R.id.share_message_image;
        break missingId;
      }

      TextView shareVideoDuration = ViewBindings.findChildViewById(parent, R.id.share_message_video_duration);
      if (shareVideoDuration == null) {
        id = R.id.share_message_video_duration;
        break missingId;
      }

      // A parent of another type reaches this cast only when both children exist, and then fails
      // with ClassCastException.
      return new ShareVideoBinding((ConstraintLayout) parent, shareImage, shareVideoDuration);
    }
    // Example: image present and duration missing sets id to share_message_video_duration for the
    // message.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
