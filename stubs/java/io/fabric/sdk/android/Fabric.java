// Stand-in for Fabric (io.fabric.sdk.android, not served): no service here; it keeps the kits it is started with.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
  private static Fabric instance;
  private final Kit[] kits;

  Fabric(Kit[] kits) {
    this.kits = kits;
  }

  public static Fabric with(Fabric fabric) {
    instance = fabric;
    return fabric;
  }

  public static class Builder {
    private Kit[] kits = new Kit[0];

    public Builder(Context context) {
    }

    public Builder debuggable(boolean debuggable) {
      return this;
    }

    public Builder kits(Kit... kits) {
      this.kits = kits;
      return this;
    }

    public Fabric build() {
      return new Fabric(kits);
    }
  }
}
