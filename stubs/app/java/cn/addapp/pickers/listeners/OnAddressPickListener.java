/*
 * Part of the stand-in for the android-pickers fork cn.addapp.pickers (not on Maven Central):
 * told the area chosen on the address picker; county is null when the city has none or the
 * county wheel is hidden.
 */
package cn.addapp.pickers.listeners;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public interface OnAddressPickListener {

    void onAddressPicked(Province province, City city, County county);
}
