/*
 * Binds the dubbing style list item, a LinearLayout root holding one TextView. Both inflate paths
 * end in bind, which finds that TextView by ID and stores it with the root. When the TextView is
 * absent, bind throws a NullPointerException naming the ID.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

public final class AiDubbingStyleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiStyle;

  private AiDubbingStyleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView aiStyle) {
    this.rootView = rootView;
    this.aiStyle = aiStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDubbingStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is built without parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDubbingStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so inflate returns the item root, not the parent. A requested
    // attach is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_dubbing_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDubbingStyleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_style;
      TextView aiStyle = ViewBindings.findChildViewById(rootView, R.id.ai_style);
      if (aiStyle == null) {
        break missingId;
      }

      // Built only after the one lookup succeeded; a root that is not a LinearLayout fails the
      // cast.
      return new AiDubbingStyleItemBinding((LinearLayout) rootView, aiStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
