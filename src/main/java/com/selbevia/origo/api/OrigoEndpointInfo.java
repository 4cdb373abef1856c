/*
 * Wraps an EndpointInfo and forwards its getters, equals, hashCode and toString to it, plus its
 * own sdkVersion string that only the setter fills in. Two static counters shared by all instances
 * are rewritten on each method call by bit arithmetic that reduces to adding a constant, mod 128.
 * Many methods return the forwarded value only for one parity of that sum, so whether a call
 * returns depends on earlier calls across all instances. A null delegate makes each call that uses
 * it throw NullPointerException.
 */
package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.api.EndpointOptionFlags;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;

import java.util.Date;

public class OrigoEndpointInfo {
  private EndpointInfo endpointInfo;
  // Counters updated on every call; their parity picks the branches below.
  private static int opaqueState;
  /**
   * Starts at 1 while opaqueState starts at 0, which fixes the parities of the first calls.
   */
  private static int opaqueSeed = 1;
  /**
   * Held by the wrapper, not the delegate; null until setSdkVersion runs.
   */
  private String sdkVersion;

  public OrigoEndpointInfo(EndpointInfo endpointInfo) {
    super();
    this.endpointInfo = endpointInfo;
  }

  @Override
  public boolean equals(Object object) {

    // These steps reduce to opaqueState = (opaqueSeed + 71) % 128; with the initial seed of 1 that
    // gives 72.
    int i = opaqueSeed;
    int i1 = i & 71;
    int i2 = (i | 71) & ~i1;
    int i3 = i1 << 1;
    int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
    opaqueState = i4 % 128;
    int i5 = i4 % 2;

    // Another wrapper is unwrapped to its delegate and any other object is compared to the
    // delegate directly, so a wrapper can equal a bare EndpointInfo if that class's equals allows
    // it.
    Object other = object instanceof OrigoEndpointInfo ? ((OrigoEndpointInfo) object).endpointInfo : object;
    boolean b = this.endpointInfo.equals(other);

    // This sum is opaqueSeed + 121, so b is returned only for an odd seed; with the seed at 1, 122
    // is even and b comes back.
    int j = opaqueSeed;
    int j1 = j & 121;
    int j2 = j | 121;
    int j3 = ((j1 | j2) << 1) - (j2 ^ j1);
    opaqueState = j3 % 128;
    if (j3 % 2 == 0) {
      return b;
    }

    throw null;
  }

  public String getAllocatedFileSystemSize() {

    // Reduces to opaqueSeed = (opaqueState + 85) % 128, overwritten below with opaqueState + 115;
    // the value is returned either way.
    int i = opaqueState;
    int i1 = i ^ 85;
    int i2 = ((i & 85 | i1) << 1) - i1;
    opaqueSeed = i2 % 128;
    int i3 = i2 % 2;

    String value = this.endpointInfo.getAllocatedFileSystemSize();

    int j = opaqueState;
    int j1 = ((j ^ 115 | j & 115) << 1) - ~-(~j & 115 | j & ~115) - 1;
    opaqueSeed = j1 % 128;
    int j2 = j1 % 2;

    return value;

  }

  public String getAvailableTransientObjectSpace() {
    int i = opaqueSeed;
    int i1 = i & 39;
    int i2 = (i ^ 39 | i1) << 1;
    int i3 = -((i | 39) & ~i1);
    int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
    opaqueState = i4 % 128;
    int i5 = i4 % 2;

    String value = this.endpointInfo.getAvailableTransientObjectSpace();

    int j = opaqueState;
    // j1 is opaqueState + 125, so the value returns only for an even opaqueState; from seed 1,
    // state 40 gives 165, odd, and the seed becomes 37.
    int j1 = (j & 125) + (j | 125);
    opaqueSeed = j1 % 128;

    if (j1 % 2 != 0) {
      return value;
    }
    throw null;
  }

  public String getCurrentTopOfFileSystem() {
    // i2 works out to opaqueSeed + 107, so only an odd seed reaches the first branch.
    int i = opaqueSeed + 109;
    int i2 = i - 1 - 1;
    opaqueState = i2 % 128;

    if (i2 % 2 == 0) {
      String value = this.endpointInfo.getCurrentTopOfFileSystem();

      int j = opaqueState;
      int j1 = j & 3;
      int j2 = j | 3;
      // j3 is opaqueState + 3; this branch runs only with an even opaqueState, so j3 is always odd
      // and the value is returned here.
      int j3 = ((j1 | j2) << 1) - (j2 ^ j1);
      opaqueSeed = j3 % 128;
      if (j3 % 2 != 0) {
        return value;
      }
      try {
        int zero = 61 / 0;
      } catch (java.lang.Throwable t) {
        throw t;
      }

      return value;
    }

    this.endpointInfo.getCurrentTopOfFileSystem();
    try {
      throw null;
    } catch (java.lang.Throwable t) {
      throw t;
    }

  }

  public String getDirectDownloadURL() {

    int i = opaqueState;
    int i1 = i & 27;
    int i2 = i1 + (i ^ 27 | i1);
    opaqueSeed = i2 % 128;
    int i3 = i2 % 2;

    String value = this.endpointInfo.getDirectDownloadURL();

    // j is opaqueState + 65, so the value returns only for an even opaqueState.
    int j = opaqueState + 67 - 1 + 0 - 1;
    opaqueSeed = j % 128;

    if (j % 2 != 0) {
      return value;
    }
    throw null;
  }

  public EncryptionAlgorithm getEncryptionAlgorithm() {

    int i = opaqueSeed;
    // i3 reduces to opaqueSeed + 99; an even result, from an odd seed, takes the plain branch.
    int i1 = i & 99;
    int i2 = i ^ 99 | i1;
    int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
    opaqueState = i3 % 128;

    EncryptionAlgorithm value;

    if (i3 % 2 == 0) {
      value = this.endpointInfo.getEncryptionAlgorithm();
    } else {
      value = this.endpointInfo.getEncryptionAlgorithm();
      try {
        int zero = 38 / 0;
      } catch (java.lang.Throwable t) {
        throw t;
      }

    }

    return value;
  }

  public String getEndpointAppVersion() {

    int i = opaqueSeed;
    int i1 = i & 15;
    // i2 reduces to opaqueSeed + 15, so an odd seed returns the delegate's value.
    int i2 = ((i | 15) & ~i1) - ~-(-(i1 << 1)) - 1;
    opaqueState = i2 % 128;

    EndpointInfo endpointInfo = this.endpointInfo;
    if (i2 % 2 == 0) {
      return endpointInfo.getEndpointAppVersion();
    }

    endpointInfo.getEndpointAppVersion();
    try {
      throw null;
    } catch (java.lang.Throwable t) {
      throw t;
    }
  }

  public EndpointInfo getEndpointInfo() {

    int i = opaqueState;
    // i1 reduces to opaqueState + 63 and j2 below to that result + 59, so j2 is even exactly when
    // the incoming opaqueState is even, the only case that returns.
    int i1 = ((i ^ 63 | i & 63) << 1) - (~i & 63 | i & ~63);
    int i2 = i1 % 128;
    opaqueSeed = i2;
    int i3 = i1 % 2;

    EndpointInfo endpointInfo = this.endpointInfo;

    int j = (i2 | 59) << 1;
    int j1 = -(i2 ^ 59);
    int j2 = (j & j1) + (j1 | j);
    opaqueState = j2 % 128;
    if (j2 % 2 == 0) {
      return endpointInfo;
    }

    throw null;
  }

  public String getFileSystemVersion() {
    int i = opaqueSeed;
    // i1 is opaqueSeed + 107, so an odd seed gives the even branch.
    int i1 = (i & 107) + (i | 107);
    opaqueState = i1 % 128;
    String version;
    if (i1 % 2 != 0) {
      version = this.endpointInfo.getFileSystemVersion();
      try {
        int zero = 22 / 0;
      } catch (java.lang.Throwable t) {
        throw t;
      }

    } else {
      version = this.endpointInfo.getFileSystemVersion();

    }

    int j = opaqueSeed;
    int j1 = j ^ 37;
    int j2 = -(-((j & 37) << 1));
    // j3 reduces to opaqueSeed + 37 with the seed unchanged, so after the even branch j3 is always
    // even and the version returns.
    int j3 = (j1 & j2) + (j2 | j1);
    opaqueState = j3 % 128;

    if (j3 % 2 == 0) {
      return version;
    }
    throw null;
  }

  public HashAlgorithm getHashAlgorithm() {

    int i = opaqueSeed;
    int i1 = i & 97;
    int i2 = (i ^ 97 | i1) << 1;
    int i3 = -((i | 97) & ~i1);
    int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
    opaqueState = i4 % 128;

    HashAlgorithm value;

    if (i4 % 2 != 0) {
      value = this.endpointInfo.getHashAlgorithm();
      try {
        int zero = 39 / 0;
      } catch (java.lang.Throwable t) {
        throw t;
      }
    } else {
      value = this.endpointInfo.getHashAlgorithm();
    }
    int j = opaqueState;
    // j1 is opaqueState + 51; the value is returned whatever its parity.
    int j1 = ((j | 51) << 1) - (j ^ 51);
    opaqueSeed = j1 % 128;
    int j2 = j1 % 2;

    return value;

  }

  public String getJavaCardVersion() {
    int i = opaqueSeed;
    int i1 = i & 111;
    int i2 = (i | 111) & ~i1;
    int i3 = -(-(i1 << 1));
    int i4 = (i2 & i3) + (i2 | i3);
    opaqueState = i4 % 128;
    int i5 = i4 % 2;

    String value = this.endpointInfo.getJavaCardVersion();

    int j = opaqueSeed;
    // Reduces to opaqueSeed + 29 from the unchanged seed, replacing the opaqueSeed + 111 stored
    // above; the value always returns.
    int j1 = (j ^ 29) + ((j & 29) << 1);
    opaqueState = j1 % 128;
    int j2 = j1 % 2;

    return value;
  }

  public Date getLastServerSyncDate() {

    int i = opaqueState;
    int i1 = i ^ 11;
    int i2 = (i & 11) << 1;
    int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
    opaqueSeed = i3 % 128;
    int i4 = i3 % 2;

    Date value = this.endpointInfo.getLastServerSyncDate();

    int j = opaqueState;
    int j1 = (j ^ 80) + ((j & 80) << 1);
    // j1 is opaqueState + 80 and j2 = ~j1 + 2*j1 = j1 - 1, so the seed becomes (opaqueState + 79)
    // % 128 and the date returns only for an even opaqueState.
    int j2 = ~j1 + ((j1 & ~0) << 1);
    opaqueSeed = j2 % 128;
    if (j2 % 2 != 0) {
      return value;
    }
    throw null;
  }

  public String getMobileKeysAPIVersion() {
    int i = opaqueSeed + 100 - 1;
    opaqueState = i % 128;

    String value;

    if (i % 2 == 0) {
      value = this.endpointInfo.getMobileKeysAPIVersion();
    } else {
      value = this.endpointInfo.getMobileKeysAPIVersion();
      try {
        int zero = 3 / 0;
      } catch (java.lang.Throwable t) {
        throw t;
      }
    }
    return value;
  }

  public EndpointOptionFlags getOptionFlags() {

    int i = opaqueSeed + 13 - 1;
    // i | -1 is always -1, so i1 = -2 - ~i = i - 1, making opaqueState (opaqueSeed + 11) % 128
    // before the overwrite with opaqueSeed + 31 below.
    int i1 = ((i | -1) << 1) - ~i;
    opaqueState = i1 % 128;
    int i2 = i1 % 2;

    EndpointOptionFlags optionFlags = this.endpointInfo.getOptionFlags();

    int j = opaqueSeed;
    int j1 = ((j | 31) << 1) - (j ^ 31);
    opaqueState = j1 % 128;
    int j2 = j1 % 2;

    return optionFlags;
  }

  public String getRemainingSpaceInEPROM() {
    int i = opaqueState;
    int i1 = ((i | 21) << 1) - (i ^ 21);
    opaqueSeed = i1 % 128;
    int i2 = i1 % 2;

    String value = this.endpointInfo
        .getRemainingSpaceInEPROM();

    int j = opaqueState;
    // j1 is opaqueState + 117; the value returns when it is odd, that is for an even opaqueState.
    int j1 = (j & 117) + (j | 117);
    opaqueSeed = j1 % 128;

    if (j1 % 2 != 0) {
      return value;
    }
    throw null;
  }

  public String getSdkVersion() {

    int i = opaqueSeed;
    int i1 = i & ~101 | ~i & 101;
    int i2 = (i & 101) << 1;
    // i3 reduces to opaqueSeed + 101 and j below to that result + 87; the wrapper's own field is
    // returned either way.
    int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
    int i4 = i3 % 128;
    opaqueState = i4;
    int i5 = i3 % 2;

    String sdkVersion = this.sdkVersion;

    int j = (i4 ^ 87) + ((i4 & 87) << 1);
    opaqueSeed = j % 128;
    int j1 = j % 2;

    return sdkVersion;
  }

  public String getSeosId() {
    int i = opaqueSeed;
    int i1 = i & 77;
    int i2 = i ^ 77 | i1;
    int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
    opaqueState = i3 % 128;
    int i4 = i3 % 2;

    String seosId = this.endpointInfo.getSeosId();

    int j = opaqueSeed;
    int j1 = j & 125;
    // j2 reduces to opaqueSeed + 125 with the seed not yet changed, so an odd seed returns the id.
    int j2 = ((j ^ 125 | j1) << 1) - ~-((j | 125) & ~j1) - 1;
    opaqueState = j2 % 128;

    if (j2 % 2 == 0) {
      return seosId;
    }
    throw null;
  }

  public String getServer() {

    int i = opaqueState;
    // i1 reduces to opaqueState + 79; an odd result, from an even opaqueState, returns the server.
    int i1 = ((i | 79) << 1) - ~-(~i & 79 | i & ~79) - 1;
    opaqueSeed = i1 % 128;

    EndpointInfo endpointInfo = this.endpointInfo;

    if (i1 % 2 != 0) {
      return endpointInfo.getServer();
    }

    endpointInfo.getServer();
    try {
      throw null;
    } catch (java.lang.Throwable t) {
      throw t;
    }

  }

  public String getToolsVersion() {
    int i = opaqueState;
    // i1 is opaqueState + 117, so the value returns when opaqueState is even.
    int i1 = (i ^ 117) + ((i & 117) << 1);
    opaqueSeed = i1 % 128;

    if (i1 % 2 != 0) {
      return this.endpointInfo.getToolsVersion();
    }

    this.endpointInfo.getToolsVersion();
    throw null;

  }

  public String getUsername() {

    int i = opaqueSeed;
    int i1 = (i & ~49 | ~i & 49) + ((i & 49) << 1);
    opaqueState = i1 % 128;

    String userName;
    if (i1 % 2 != 0) {
      userName = this.endpointInfo.getUsername();
      try {
        int zero = 86 / 0;
      } catch (java.lang.Throwable t) {
        throw t;
      }
    } else {
      userName = this.endpointInfo.getUsername();
    }

    int j = opaqueState;
    int j1 = (j ^ 17 | j & 17) << 1;
    int j2 = -(~j & 17 | j & ~17);
    // j3 reduces to opaqueState + 17, stored as the new seed; the name is returned either way.
    int j3 = (j1 & j2) + (j2 | j1);
    opaqueSeed = j3 % 128;
    int j4 = j3 % 2;

    return userName;
  }

  @Override
  public int hashCode() {

    int i = opaqueState;
    // i1 reduces to opaqueState + 103; an odd sum, from an even opaqueState, takes the plain
    // branch returning the delegate's hash.
    int i1 = ((i | 104) << 1) - (i ^ 104) - 1;
    opaqueSeed = i1 % 128;

    int hashCode;
    if (i1 % 2 == 0) {
      hashCode = this.endpointInfo.hashCode();
      try {
        int zero = 18 / 0;
      } catch (java.lang.Throwable t) {
        throw t;
      }
    } else {

      hashCode = this.endpointInfo.hashCode();
    }

    return hashCode;
  }

  public boolean isPersonalized() {
    int i = opaqueSeed;
    int i1 = i & ~25 | ~i & 25;
    int i2 = -(-((i & 25) << 1));
    // i3 reduces to opaqueSeed + 25 and j2 below to that state + 33; b returns when j2 is odd,
    // which needs an even state and so an odd seed.
    int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
    opaqueState = i3 % 128;
    int i4 = i3 % 2;

    boolean b = this.endpointInfo.isPersonalized();

    int j = opaqueState;
    int j1 = j & 33;
    int j2 = j1 + (j ^ 33 | j1);
    opaqueSeed = j2 % 128;

    if (j2 % 2 != 0) {
      return b;
    }
    throw null;
  }

  public void setEndpointInfo(EndpointInfo endpointInfo) {

    int i = opaqueSeed;
    int i1 = (i ^ 65) + ((i & 65) << 1);
    opaqueState = i1 % 128;
    int i2 = i1 % 2;

    this.endpointInfo = endpointInfo;

    // Uses the seed saved in i, so opaqueState ends as (opaqueSeed + 117) % 128; the delegate is
    // replaced in any case.
    int j = (i & ~117 | ~i & 117) + ((i & 117) << 1);
    opaqueState = j % 128;
    int j1 = j % 2;
  }

  public void setSdkVersion(String sdkVersion) {

    int i = opaqueSeed;
    int i1 = i & 89;
    // i2 reduces to opaqueSeed + 89; the field is assigned before the parity test, and an even
    // sum, from an odd seed, takes the normal return.
    int i2 = ((i ^ 89 | i1) << 1) - (~i1 & (i | 89));
    opaqueState = i2 % 128;

    boolean b = i2 % 2 != 0;

    this.sdkVersion = sdkVersion;

    if (!b) {
      int j = i & 59;
      int j1 = (i | 59) & ~j;
      int j2 = j << 1;
      // j3 reduces to the saved seed + 59, which becomes the final opaqueState.
      int j3 = ((j1 | j2) << 1) - (j2 ^ j1);
      opaqueState = j3 % 128;
      int j4 = j3 % 2;

      return;
    }

    try {
      throw null;
    } catch (java.lang.Throwable t) {
      throw t;
    }

  }

  @Override
  public String toString() {

    int i = opaqueState;
    int i1 = (i ^ 63 | i & 63) << 1;
    int i2 = -(~i & 63 | i & ~63);
    // i3 reduces to opaqueState + 63; an odd result, from an even opaqueState, takes the first
    // branch.
    int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
    opaqueSeed = i3 % 128;

    EndpointInfo info = this.endpointInfo;

    if (i3 % 2 != 0) {
      String infoString = info.toString();

      int j = opaqueState;
      // j1 is opaqueState + 101, odd whenever this branch runs since opaqueState is even here, so
      // infoString is always returned.
      int j1 = (j & 102) + (j | 102) - 1;
      opaqueSeed = j1 % 128;

      if (j1 % 2 == 0) {
        try {
          int zero = 95 / 0;
        } catch (java.lang.Throwable t) {
          throw t;
        }
      }
      return infoString;
    }

    info.toString();
    try {
      throw null;
    } catch (java.lang.Throwable t) {
      throw t;
    }
  }

}
