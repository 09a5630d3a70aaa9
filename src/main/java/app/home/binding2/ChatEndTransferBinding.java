/*
 * Binds the transfer bubble and its tail image inside a ChatMessageEndView, which also serves as
 * the root. bind looks up the transfer view, then the tail, and stops at the first that is absent,
 * naming it by resource name in a NullPointerException.
 */
package app.home.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.belvivia.moss.home.widget.ChatMessageEndView;
import com.belvivia.moss.home.widget.MessageTransferView;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatEndTransferBinding implements ViewBinding {
  /**
   * Holds the ChatMessageEndView passed to bind; it is typed as View, so callers that need the
   * end-view type must cast.
   */
  @NonNull
  public final View root;

  @NonNull
  public final MessageTransferView transfer;

  @NonNull
  public final ImageView transferTail;

  public ChatEndTransferBinding(@NonNull View root, @NonNull MessageTransferView transfer,
      @NonNull ImageView transferTail) {
    this.root = root;
    this.transfer = transfer;
    this.transferTail = transferTail;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Takes the message view type directly, so no cast is needed and the only failure is a missing
   * child.
   */
  @NonNull
  public static ChatEndTransferBinding bind(@NonNull ChatMessageEndView parent) {

    int id;
    missingId: {
      MessageTransferView transfer = ViewBindings.findChildViewById(parent, R.id.conversation_transfer);
      if (transfer == null) {
        id = R.id.conversation_transfer;
        break missingId;
      }

      ImageView transferTail = ViewBindings.findChildViewById(parent, R.id.conversation_transfer_tail);
      if (transferTail == null) {
        id = R.id.conversation_transfer_tail;
        break missingId;
      }

      return new ChatEndTransferBinding(parent, transfer, transferTail);
    }
    // Example: transfer found and tail missing gives id conversation_transfer_tail and a message
    // ending in that resource's full name.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
