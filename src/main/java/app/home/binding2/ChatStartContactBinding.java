/*
 * Holds a ConstraintLayout root and the MessageContactCardView found under it by id. bind checks
 * for the card alone and, if it is absent, throws a NullPointerException carrying the full
 * resource name of conversation_contact_card.
 */
package app.home.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivia.moss.home.widget.MessageContactCardView;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatStartContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MessageContactCardView contactCard;

  public ChatStartContactBinding(@NonNull ConstraintLayout root,
      @NonNull MessageContactCardView contactCard) {
    this.root = root;
    this.contactCard = contactCard;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ChatStartContactBinding bind(@NonNull View parent) {

    MessageContactCardView contactCard = ViewBindings.findChildViewById(parent, R.id.conversation_contact_card);
    if (contactCard == null) {
      String missingId = parent.getResources().getResourceName(R.id.conversation_contact_card);
      throw new NullPointerException("Missing required view with ID: "
          .concat(missingId));
    }

    // The cast follows the lookup, so a parent of the wrong type with the card present fails with
    // ClassCastException, while a missing card is reported whatever the parent's type.
    return new ChatStartContactBinding((ConstraintLayout) parent, contactCard);
  }
}
