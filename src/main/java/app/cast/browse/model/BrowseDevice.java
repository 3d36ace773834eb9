/*
 * Wraps one c_2 instance and forwards each constructor argument, query, service call, equality
 * test and ordering to it, so all behavior comes from c_2's single-letter methods.
 */
package app.cast.browse.model;

import android.content.Context;

import com.hpplay.sdk.source.browse.c.b_2;
import com.hpplay.sdk.source.browse.c.c_2;

import java.util.Map;

import org.json.JSONObject;

public class BrowseDevice implements Comparable<BrowseDevice> {

	private c_2 device;

	public BrowseDevice(JSONObject json) {
		device = new c_2();
		device.a(json);
	}

	public BrowseDevice(String tag) {
		device = new c_2(tag);
	}

	public BrowseDevice(Context context, String tag) {
		device = new c_2(context, tag);
	}

	public BrowseDevice(b_2 device) {
		this.device = new c_2(device);
	}

	public BrowseDevice() {
		device = new c_2();
	}

	@Override
	public boolean equals(Object o) {
		return device.equals(o);
	}

	public boolean isActive() {
		return device.a();
	}

	@Override
	public String toString() {
		return device.toString();
	}

	public Map<Integer, b_2> getProperties() {
		return device.e();
	}

	public void setService(b_2 service) {
		device.a(service);
	}

	public void addService(b_2 service) {
		device.b(service);
	}

	/**
	 * Keeps the device's services of other protocols, as addService does.
	 */
	public void updateService(b_2 service) {
		device.b(service);
	}

	public void setAddress(String address) {
		device.a(address);
	}

	public String getAddress() {
		return device.d();
	}

	public String getName() {
		return device.c();
	}

	public String getPort() {
		return device.f();
	}

	public String getType() {
		return device.b();
	}

	@Override
	public int compareTo(BrowseDevice other) {
		// Ordering is delegated to a() with the other wrapper's inner c_2, so other must not be
		// null.
		return device.a(other.device);
	}

}
