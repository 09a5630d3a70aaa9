/*
 * Binds a list row made of an icon and a CommonItemView title, with the row itself as the
 * LinearLayout root. The parent is cast first, then each child is looked up by id; a missing child
 * ends the labeled block and is reported by resource name.
 */
package app.home.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.belvivia.moss.base.widget.CommonItemView;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BurnCustomItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView burnCustomIcon;

  @NonNull
  public final CommonItemView burnCustomTitle;

  public BurnCustomItemBinding(@NonNull LinearLayout root, @NonNull ImageView burnCustomIcon,
      @NonNull CommonItemView burnCustomTitle) {
    this.root = root;
    this.burnCustomIcon = burnCustomIcon;
    this.burnCustomTitle = burnCustomTitle;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BurnCustomItemBinding bind(@NonNull View parent) {
    int id;

    // The cast happens before any lookup, so a parent of another type throws ClassCastException
    // even when children are also missing.
    LinearLayout parent1 = (LinearLayout) parent;

    missingId: {
      // id is assigned before each lookup rather than on failure, so after a break it already
      // holds the id whose lookup came back null.
      id = R.id.recycler_item_burn_custom_icon;
      ImageView burnCustomIcon = ViewBindings.findChildViewById(parent, id);
      if (burnCustomIcon == null) break missingId;

      id = R.id.recycler_item_burn_custom_title;
      CommonItemView burnCustomTitle = ViewBindings.findChildViewById(parent, id);
      if (burnCustomTitle == null) break missingId;

      return new BurnCustomItemBinding(parent1, burnCustomIcon, burnCustomTitle);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
  }
}
