/*
 * Binds the expandable text view inside a ChatMessageStartView and keeps that start view as root.
 * bind needs only the conversation_text child. If it is not found, a NullPointerException names
 * that resource; otherwise the parent is stored without a cast, since its parameter type already
 * fits.
 */
package app.home.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvivia.moss.home.widget.ChatMessageStartView;
import com.belvivia.moss.home.widget.expandable.ListMoreTextView;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatStartTextBinding implements ViewBinding {
  /**
   * The ChatMessageStartView passed to bind, held as a plain View.
   */
  @NonNull
  public final View root;

  @NonNull
  public final ListMoreTextView conversationText;

  public ChatStartTextBinding(@NonNull View root, @NonNull ListMoreTextView conversationText) {
    this.root = root;
    this.conversationText = conversationText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ChatStartTextBinding bind(@NonNull ChatMessageStartView parent) {

    ListMoreTextView conversationText = ViewBindings.findChildViewById(parent, R.id.conversation_text);
    if (conversationText == null) {
      String missingId = parent.getResources().getResourceName(R.id.conversation_text);
      throw new NullPointerException("Missing required view with ID: "
          .concat(missingId));
    }

    return new ChatStartTextBinding(parent, conversationText);
  }
}
