/*
 * Inflates the account layout into a MessageContactCardView and binds the divider, avatar
 * animation, name and type views it contains. Because a non-null root is passed, inflate attaches
 * the layout to the card. It then searches the card for each child in order, and the first missing
 * one is named in a NullPointerException. The card itself is the root, so the holder has no
 * separate top-level view of its own.
 */
package app.home.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.moss.home.widget.MessageContactCardView;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForwardAccountBinding implements ViewBinding {
  /**
   * The card passed to inflate; the inflated children are added under it rather than replacing it.
   */
  @NonNull
  public final MessageContactCardView root;

  @NonNull
  public final View accountDivider;

  @NonNull
  public final LottieAnimationView accountAvatar;

  @NonNull
  public final AppCompatTextView accountName;

  @NonNull
  public final AppCompatTextView accountType;

  public ForwardAccountBinding(@NonNull MessageContactCardView root,
      @NonNull View accountDivider, @NonNull LottieAnimationView accountAvatar,
      @NonNull AppCompatTextView accountName, @NonNull AppCompatTextView accountType) {
    this.root = root;
    this.accountDivider = accountDivider;
    this.accountAvatar = accountAvatar;
    this.accountName = accountName;
    this.accountType = accountType;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ForwardAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull MessageContactCardView parent) {
    // This attaches to the card rather than returning a new root, so each call adds another copy
    // of the layout's views to the card; the lookups below then search the whole card.
    inflater.inflate(R.layout.layout_forward_message_account, parent);

    // Set before each break so that, once out of the block, it names the first view that was not
    // found.
    int id;
    missingId: {
      View accountDivider = ViewBindings.findChildViewById(parent, R.id.account_divider);
      if (accountDivider == null) {
        id = R.id.account_divider;
        break missingId;
      }

      LottieAnimationView accountAvatar = ViewBindings.findChildViewById(parent, R.id.iv_account_avatar);
      if (accountAvatar == null) {
        id = R.id.iv_account_avatar;
        break missingId;
      }

      AppCompatTextView accountName = ViewBindings.findChildViewById(parent, R.id.tv_account_name);
      if (accountName == null) {
        id = R.id.tv_account_name;
        break missingId;
      }

      AppCompatTextView accountType = ViewBindings.findChildViewById(parent, R.id.tv_account_type);
      if (accountType == null) {
        id = R.id.tv_account_type;
        break missingId;
      }

      return new ForwardAccountBinding(parent, accountDivider, accountAvatar, accountName,
          accountType);
    }
    // Example: if the layout lacks tv_account_type, the three earlier lookups pass and the message
    // ends with that id's full resource name.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
