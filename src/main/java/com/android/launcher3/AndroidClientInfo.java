/*
 * Immutable value holding eight device details (SDK version, model, hardware, device, product, OS
 * build, manufacturer, fingerprint) and exposing them through the getters of the datatransport
 * AndroidClientInfo base class, while the four getters outside that set return null. The fields
 * are set once by the constructor and never change afterwards. equals, hashCode and toString all
 * cover exactly these eight fields, in the same order, and each accepts null in any field.
 */
package com.android.launcher3;

public final class AndroidClientInfo extends com.google.android.datatransport.cct.internal.AndroidClientInfo {
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;

    /**
     * Stores every argument as given, with no null checks. Null is a legal value for any field and
     * is treated as its own value by equals and hashCode.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
    }

    @Override
    public Integer getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getHardware() {
        return hardware;
    }

    @Override
    public String getDevice() {
        return device;
    }

    @Override
    public String getProduct() {
        return product;
    }

    @Override
    public String getOsBuild() {
        return osBuild;
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getFingerprint() {
        return fingerprint;
    }

    /** Not among the eight details this value holds. */
    @Override
    public String getLocale() {
        return null;
    }

    /** Not among the eight details this value holds. */
    @Override
    public String getCountry() {
        return null;
    }

    /** Not among the eight details this value holds. */
    @Override
    public String getMccMnc() {
        return null;
    }

    /** Not among the eight details this value holds. */
    @Override
    public String getApplicationBuild() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The class is final, so only another instance of this exact class can match. A different
        // implementation of the base type returns false here even when all its getters give the
        // same values.
        if (!(o instanceof AndroidClientInfo)) {
            return false;
        }
        Integer num = this.sdkVersion;
        // Each field is compared null-safely: two nulls count as equal, and a null on only one
        // side makes the objects unequal.
        if (num != null ? !num.equals(((AndroidClientInfo) o).sdkVersion) : ((AndroidClientInfo) o).sdkVersion != null) {
            return false;
        }
        String str = this.model;
        if (str != null ? !str.equals(((AndroidClientInfo) o).model) : ((AndroidClientInfo) o).model != null) {
            return false;
        }
        String str2 = this.hardware;
        if (str2 != null ? !str2.equals(((AndroidClientInfo) o).hardware) : ((AndroidClientInfo) o).hardware != null) {
            return false;
        }
        str2 = this.device;
        if (str2 != null ? !str2.equals(((AndroidClientInfo) o).device) : ((AndroidClientInfo) o).device != null) {
            return false;
        }
        str2 = this.product;
        if (str2 != null ? !str2.equals(((AndroidClientInfo) o).product) : ((AndroidClientInfo) o).product != null) {
            return false;
        }
        str2 = this.osBuild;
        if (str2 != null ? !str2.equals(((AndroidClientInfo) o).osBuild) : ((AndroidClientInfo) o).osBuild != null) {
            return false;
        }
        str2 = this.manufacturer;
        if (str2 != null ? !str2.equals(((AndroidClientInfo) o).manufacturer) : ((AndroidClientInfo) o).manufacturer != null) {
            return false;
        }
        String str3 = this.fingerprint;
        // The other object's fingerprint is read once into a local before the same null-safe
        // comparison used for the earlier fields.
        str2 = ((AndroidClientInfo) o).fingerprint;
        if (str3 != null ? !str3.equals(str2) : str2 != null) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same eight fields that equals compares, so equal objects always produce equal
     * hashes. A null field contributes 0.
     */
    @Override
    public int hashCode() {
        int hashCode;
        Integer num = this.sdkVersion;
        int i = 0;
        if (num == null) {
            hashCode = 0;
        } else {
            hashCode = num.hashCode();
        }
        int hashCode2;
        String str = this.model;
        if (str == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = str.hashCode();
        }
        int hashCode3;
        str = this.hardware;
        if (str == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = str.hashCode();
        }
        int hashCode4;
        str = this.device;
        if (str == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = str.hashCode();
        }
        int hashCode5;
        str = this.product;
        if (str == null) {
            hashCode5 = 0;
        } else {
            hashCode5 = str.hashCode();
        }
        int hashCode6;
        str = this.osBuild;
        if (str == null) {
            hashCode6 = 0;
        } else {
            hashCode6 = str.hashCode();
        }
        int hashCode7;
        str = this.manufacturer;
        if (str == null) {
            hashCode7 = 0;
        } else {
            hashCode7 = str.hashCode();
        }
        str = this.fingerprint;
        if (str != null) {
            i = str.hashCode();
        }
        // Starts from the sdkVersion hash XOR 1000003. Each later step multiplies by 1000003 and
        // XORs in the next field's hash, with int overflow wrapping silently. Because of this,
        // field order matters: swapping the model and hardware values usually changes the result.
        // An sdkVersion of 0 and a null sdkVersion both contribute 0 and hash alike, yet equals
        // still tells them apart.
        return ((((((((((((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ hashCode3) * 1000003) ^ hashCode4) * 1000003) ^ hashCode5) * 1000003) ^ hashCode6) * 1000003) ^ hashCode7) * 1000003) ^ i;
    }

    @Override
    public String toString() {
        // Produces text such as "AndroidClientInfo{sdkVersion=30, model=..., ...,
        // fingerprint=...}". A null field prints as "null", because StringBuilder.append(Object)
        // writes null that way.
        return new StringBuilder("AndroidClientInfo{sdkVersion=").append(this.sdkVersion).append(", model=").append(this.model).append(", hardware=").append(this.hardware).append(", device=").append(this.device).append(", product=").append(this.product).append(", osBuild=").append(this.osBuild).append(", manufacturer=").append(this.manufacturer).append(", fingerprint=").append(this.fingerprint).append("}").toString();
    }
}
