package com.evsavel.app.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import javax.inject.Inject;

import unnamed.DeviceInfo;
import unnamed.PlatformInfo;

/**
 * Where the app runs: the device's network address, the device and the platform.
 */
public class EnviromentInfo {

    @Inject
    public EnviromentInfo() {
    }

    /**
     * The first IPv4 address of the device that is not a loopback one, or "" without one.
     */
    public String getIp() {
        try {
            if (NetworkInterface.getNetworkInterfaces() == null) {
                return "";
            }
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    public PlatformInfo getPlatformInfo(Context context) {
        return new PlatformInfo(context);
    }
}
