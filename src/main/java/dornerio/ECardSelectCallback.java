package dornerio;

import android.os.Bundle;

public interface ECardSelectCallback {
  void onResult(Bundle result);
}
