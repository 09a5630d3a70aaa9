/*
 * Binds the video thumbnail ImageView and the duration TextView inside a ConstraintLayout that
 * also becomes the root. bind looks them up in that order, and the first one missing is reported
 * through a NullPointerException naming its resource id.
 */
package app.home.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView video;

  @NonNull
  public final TextView videoDuration;

  public ChatVideoBinding(@NonNull ConstraintLayout root, @NonNull ImageView video,
      @NonNull TextView videoDuration) {
    this.root = root;
    this.video = video;
    this.videoDuration = videoDuration;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * The parameter is already a ConstraintLayout, so the root needs no cast and parents of other
   * types are rejected at compile time.
   */
  @NonNull
  public static ChatVideoBinding bind(@NonNull ConstraintLayout parent) {

    int id;
    missingId: {
      ImageView video = ViewBindings.findChildViewById(parent, R.id.conversation_video);
      if (video == null) {
        id = R.id.conversation_video;
        break missingId;
      }

      TextView videoDuration = ViewBindings.findChildViewById(parent, R.id.conversation_video_duration);
      if (videoDuration == null) {
        id = R.id.conversation_video_duration;
        break missingId;
      }

      return new ChatVideoBinding(parent, video, videoDuration);
    }
    // Example: thumbnail present and duration missing gives id conversation_video_duration.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
