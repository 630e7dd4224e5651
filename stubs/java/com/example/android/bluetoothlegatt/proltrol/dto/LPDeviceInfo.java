// Stand-in for the band SDK's LPDeviceInfo (the band can't be had here): the card's customer code.
package com.example.android.bluetoothlegatt.proltrol.dto;

public class LPDeviceInfo
{
	public String customer;
}
