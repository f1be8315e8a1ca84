/*
 * Single-method callback that receives a selection result packed in a Bundle.
 */
package dornerio;

import android.os.Bundle;

public interface ECardSelectCallback {
  void onSelect(Bundle result);
}
