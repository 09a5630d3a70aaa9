/*
 * Binds the MessageContactCardView with id conversation_contact_card inside a ConstraintLayout and
 * keeps that layout as root. bind throws a NullPointerException naming that resource when the card
 * is absent.
 */
package app.home.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivia.moss.home.widget.MessageContactCardView;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactCardBinding implements ViewBinding {
  /**
   * Holds the ConstraintLayout from bind, widened to View, so the layout type is not exposed
   * through this field.
   */
  @NonNull
  public final View root;

  @NonNull
  public final MessageContactCardView contactCard;

  public ContactCardBinding(@NonNull View root, @NonNull MessageContactCardView contactCard) {
    this.root = root;
    this.contactCard = contactCard;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ContactCardBinding bind(@NonNull ConstraintLayout parent) {

    MessageContactCardView contactCard = ViewBindings.findChildViewById(parent, R.id.conversation_contact_card);
    if (contactCard == null) {
      String missingId = parent.getResources().getResourceName(R.id.conversation_contact_card);
      throw new NullPointerException("Missing required view with ID: "
          .concat(missingId));
    }

    return new ContactCardBinding(parent, contactCard);
  }
}
