/*
 * Binds a FrameLayout parent to the MessageTextPreviewView under it with id conversation_preview.
 * The preview is required: bind throws a NullPointerException naming that resource when it is
 * missing, and otherwise casts the parent and builds the holder.
 */
package app.home.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.belvivia.moss.home.widget.MessageTextPreviewView;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatStartPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MessageTextPreviewView preview;

  public ChatStartPreviewBinding(@NonNull FrameLayout root,
      @NonNull MessageTextPreviewView preview) {
    this.root = root;
    this.preview = preview;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ChatStartPreviewBinding bind(@NonNull View parent) {

    MessageTextPreviewView preview = ViewBindings.findChildViewById(parent, R.id.conversation_preview);
    if (preview == null) {
      String missingId = parent.getResources().getResourceName(R.id.conversation_preview);
      throw new NullPointerException("Missing required view with ID: "
          .concat(missingId));
    }

    // Cast after the lookup, so a missing preview is reported before a non-FrameLayout parent
    // would fail.
    return new ChatStartPreviewBinding((FrameLayout) parent, preview);
  }
}
