/*
 * Handles a Baidu location fix for MainActivity. When the result code is accepted and the
 * coordinates are non-zero, it stores the new latitude and longitude and the address in the
 * session. It then resolves a CityModel from the district name, falling back to the city name,
 * saves the city id, name, code and service URLs, and calls reloadData. Failures show a toast
 * instead. Every path, including the early return for unchanged coordinates, ends with
 * stopLocation.
 */
package com.talnotra.xumnew.activity;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.talnotra.xumnew.db.model.CityModel;
import com.talnotra.xumnew.util.LogUtil;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.List;

public class MainLocationListener implements BDLocationListener
{
    final MainActivity activity;

    public MainLocationListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location)
    {
        if (location == null)
        {
            ToastUtils.showToast(activity.context, Toast.LENGTH_SHORT, "定位失败，定位对象为空");
            activity.stopLocation();
        }
        else
        {
            // Only the six getLocType values listed below are processed; any other code is shown
            // in a toast together with its number, and location stops.
            int errorCode = location.getLocType();
            // 可处理的定位结果类型
            if ((errorCode == 61) || (errorCode == 65) || (errorCode == 66)
                    || (errorCode == 67) || (errorCode == 68) || (errorCode == 161))
            {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // A fix is rejected only when both coordinates are exactly 0; a point with just
                // one zero coordinate still passes.
                if ((longitude != 0) || (latitude != 0))
                {
                    // 更新经纬度
                    // 如果经纬度和之前的相同，则不处理
                    if ((activity.session.getLatitude() == latitude) && (activity.session.getLongitude() == longitude))
                    {
                        activity.stopLocation();
                        return;
                    }
                    else
                    {
                        activity.session.saveLocation(latitude, longitude);
                    }

                    // 更新区域信息
                    String province = location.getProvince();
                    String city = location.getCity();
                    String district = location.getDistrict();

                    // String concatenation turns any null part into the text "null" in the log
                    // line.
                    LogUtil.writeLog(province + city + district);

                    // The address joins district, street and street number, with null parts
                    // replaced by empty strings; for example, district "A", a null street and
                    // number "5" give "A5". Because the address is never null, saving it depends
                    // only on province and city.
                    String address = district == null ? "" : district;
                    address += location.getStreet() == null ? "" : location.getStreet();
                    address += location.getStreetNumber() == null ? "" : location.getStreetNumber();
                    if ((province != null) && (city != null) && (address != null))
                    {
                        activity.session.saveLocationAddress(province, city, address);
                    }

                    // 更新cityId和cityName
                    CityModel cityModel = null;
                    // 根据区县名称查找唯一匹配的城市
                    if (district != null)
                    {
                        // A district is used only when its name matches exactly one city row; zero
                        // or several matches fall through to the city-name lookup.
                        List<CityModel> cityList = activity.cityDao.loadAllByName(district);
                        if ((cityList != null) && (cityList.size() == 1))
                        {
                            cityModel = cityList.get(0);
                        }
                    }

                    // The city-level lookup runs when no district match was found or the match has
                    // an empty name.
                    if ((cityModel == null) || (cityModel.getName() == null) || (cityModel.getName().length() <= 0))
                    {
                        // 从百度定位结果中查询市级数据
                        if (city != null)
                        {
                            cityModel = activity.cityDao.findByName(city);
                            if (cityModel != null)
                            {
                                // The id is saved even if the name is empty; the name is set only
                                // when non-empty, and the code only when both name and code are
                                // non-empty.
                                activity.session.saveCityId(cityModel.getId());

                                if (cityModel.getName() != null && cityModel.getName().length() > 0)
                                {
                                    activity.session.setCityName(cityModel.getName());

                                    if (cityModel.getCode() != null && cityModel.getCode().length() > 0)
                                    {
                                        activity.session.setCityCode(cityModel.getCode());
                                    }
                                }
                            }
                            else
                            {
                                // No city row matched, so the session's city id, name and code
                                // keep their previous values.
                                ToastUtils.showToast(activity.context, Toast.LENGTH_SHORT, "系统获取不到您所在的位置，请点击位置按钮手动选择您所在的位置");
                            }
                        }
                        else
                        {
                            // Without a city name from the fix, the session's city fields also
                            // keep their previous values.
                            ToastUtils.showToast(activity.context, Toast.LENGTH_SHORT, "系统获取不到您所在的位置，请点击位置按钮手动选择您所在的位置");
                        }
                    }
                    else
                    {
                        activity.session.saveCityId(cityModel.getId());

                        if (cityModel.getName() != null && cityModel.getName().length() > 0)
                        {
                            activity.session.setCityName(cityModel.getName());

                            if (cityModel.getCode() != null && cityModel.getCode().length() > 0)
                            {
                                activity.session.setCityCode(cityModel.getCode());
                            }
                        }
                    }

                    // The URLs come from whichever model is held at this point, the district match
                    // or the city lookup; they are not saved when that is null.
                    if (cityModel != null)
                    {
                        activity.session.saveUserNetUrl(cityModel.getCityUrl());
                        activity.session.saveParkingNetUrl(cityModel.getParkingUrl());
                    }

                    // reloadData runs only after the session has been updated, so the reload sees
                    // the new coordinates and city.
                    activity.reloadData();

                    activity.stopLocation();
                }
                else
                {
                    ToastUtils.showToast(activity.context, Toast.LENGTH_SHORT, "定位失败，获取到的经纬度为0");
                    activity.stopLocation();
                }
            }
            else
            {
                ToastUtils.showToast(activity.context, Toast.LENGTH_SHORT, "定位失败，错误代码：" + errorCode);
                activity.stopLocation();
            }
        }

    }

    @Override
    public void onReceivePoi(BDLocation location)
    {
    }

}
