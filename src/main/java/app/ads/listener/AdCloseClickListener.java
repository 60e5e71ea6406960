/*
 * Marker over View.OnClickListener, attached to ad close and skip views.
 */
package app.ads.listener;

import android.view.View;

public interface AdCloseClickListener extends View.OnClickListener {

}
