/*
 * Handles a Baidu location fix for MainActivityold with no user messages. It stores new
 * coordinates and the address through appHelper, then resolves the city: first by district name,
 * then by city name, then from the city on the current user's record. When the user's city is a
 * district row, its parent row is used instead. It then persists appHelper, refreshes the current
 * tab, and stops location.
 */
package com.talnotra.xumnew.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.talnotra.xumnew.db.dao.impl.UserDao;
import com.talnotra.xumnew.db.model.CityModel;
import com.talnotra.xumnew.db.model.UserModel;

public class OldLocationListener implements BDLocationListener
{
    final MainActivityold activity;

    public OldLocationListener(MainActivityold activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location)
    {
        if (location == null)
        {
            // A null fix only stops location; nothing stored in appHelper changes.
            activity.app.stopLocation();
        }
        else
        {
            // Only the six listed getLocType values are processed; any other code just stops
            // location.
            int errorCode = location.getLocType();
            // 可处理的定位结果类型
            if ((errorCode == 61) || (errorCode == 65) || (errorCode == 66)
                    || (errorCode == 67) || (errorCode == 68) || (errorCode == 161))
            {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                if ((longitude != 0) || (latitude != 0))
                {
                    // 更新经纬度
                    // 如果经纬度和之前的相同，则不处理
                    if ((activity.appHelper.getLatitude() == latitude) && (activity.appHelper.getLongitude() == longitude))
                    {
                        // Unlike the other paths, this return does not call stopLocation or
                        // appHelper.save.
                        return;
                    }
                    else
                    {
                        activity.appHelper.saveLocation(latitude, longitude);
                    }

                    // 更新区域信息
                    String province = location.getProvince();
                    String city = location.getCity();
                    String district = location.getDistrict();
                    // Null parts become empty strings, so the address is never null and saving it
                    // depends only on province and city.
                    String address = district == null ? "" : district;
                    address += location.getStreet() == null ? "" : location.getStreet();
                    address += location.getStreetNumber() == null ? "" : location.getStreetNumber();
                    if ((province != null) && (city != null) && (address != null))
                    {
                        activity.appHelper.saveLocationAddress(province, city, address);
                    }

                    // 更新cityId和cityName
                    CityModel cityModel = null;
                    if (district != null)
                    {
                        // findByName returns a single row, so the district name is taken as a
                        // match with no check for duplicates.
                        cityModel = activity.cityDao.findByName(district);
                    }

                    // The city-name lookup below runs when the district gave no row or a row with
                    // an empty name.
                    if ((cityModel == null) || (cityModel.getName() == null) || (cityModel.getName().length() <= 0))
                    {
                        // 从百度定位结果中查询市级数据
                        cityModel = activity.cityDao.findByName(city);
                        if (cityModel != null)
                        {
                            activity.appHelper.saveCityId(cityModel.getId());

                            if (cityModel.getName() != null && cityModel.getName().length() > 0)
                            {
                                activity.appHelper.setCityName(cityModel.getName());

                                if (cityModel.getCode() != null && cityModel.getCode().length() > 0)
                                {
                                    activity.appHelper.setCityCode(cityModel.getCode());
                                }
                            }
                        }
                        else
                        {
                            // 从用户信息中更新cityId和cityName
                            UserModel userModel = new UserDao(activity).findById(activity.appHelper.getUserId());
                            if (userModel != null)
                            {
                                cityModel = activity.cityDao.findById(userModel.getCity());
                                // When the user's city row has a usable name, its id, name and
                                // non-empty code are saved.
                                if (cityModel != null && cityModel.getName() != null && cityModel.getName().length() > 0)
                                {
                                    activity.appHelper.saveCityId(userModel.getCity());
                                    activity.appHelper.setCityName(cityModel.getName());

                                    if (cityModel.getCode() != null && cityModel.getCode().length() > 0)
                                    {
                                        activity.appHelper.setCityCode(cityModel.getCode());
                                    }
                                }
                                else
                                {
                                    // When the user's city has no usable name and its type is
                                    // "DISTRICT", its parent row is tried instead. For example,
                                    // user city 12 is a district with parent 3, so id 3 and row
                                    // 3's name are saved.
                                    if (cityModel != null && cityModel.getType().equals("DISTRICT"))
                                    {
                                        cityModel = activity.cityDao.findById(cityModel.getParentId());
                                        if (cityModel != null && cityModel.getName() != null && cityModel.getName().length() > 0)
                                        {
                                            activity.appHelper.saveCityId(cityModel.getId());
                                            activity.appHelper.setCityName(cityModel.getName());

                                            if (cityModel.getCode() != null && cityModel.getCode().length() > 0)
                                            {
                                                activity.appHelper.setCityCode(cityModel.getCode());
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Otherwise only the raw user city id is saved, and the
                                        // stored name and code stay unchanged.
                                        activity.appHelper.saveCityId(userModel.getCity());
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // The district match has a non-empty name here, so the name is set without
                        // a further check.
                        activity.appHelper.saveCityId(cityModel.getId());
                        activity.appHelper.setCityName(cityModel.getName());

                        if (cityModel.getCode() != null && cityModel.getCode().length() > 0)
                        {
                            activity.appHelper.setCityCode(cityModel.getCode());
                        }
                    }

                    // All appHelper changes made above are persisted together here, before
                    // refreshCurrentTab runs.
                    activity.appHelper.save();

                    // 刷新当前标签
                    activity.refreshCurrentTab();

                    activity.app.stopLocation();
                }
                else
                {
                    // A fix with both coordinates at 0 stops location silently.
                    activity.app.stopLocation();
                }
            }
            else
            {
                activity.app.stopLocation();
            }
        }

    }

    @Override
    public void onReceivePoi(BDLocation location)
    {
    }

}
