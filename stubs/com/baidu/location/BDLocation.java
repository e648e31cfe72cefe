// Stand-in for the Baidu location SDK's BDLocation: one fix with its reverse-geocoded address.
package com.baidu.location;

/**
 * Fields are package-private with no setters, so only this package's LocationClient fills them;
 * the SDK's class has public setters.
 */
public class BDLocation {
	double latitude;
	double longitude;
	float radius;
	float direction;
	int locType;
	String province;
	String city;
	String district;
	String street;
	String streetNumber;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDerect() {
		return direction;
	}

	public int getLocType() {
		return locType;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}
}
