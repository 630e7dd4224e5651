/*
 * Checks UserEntity's change observer and its sex and bound-band flags.
 */
package com.jalralix.buiness.logic.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class UserEntityTest
{
	@Test
	public void settersTellTheObserverAndTheUpdateStampsStaySilent()
	{
		UserEntity u = new UserEntity();
		List<Object> told = new ArrayList<Object>();
		// The observer reads the nickname when it is called, so the logged text shows the setter
		// stores the value before notifying.
		u.setPropertyChangedObserver((o, name) -> told.add(name + "=" + u.getNickname()));
		u.setNickname("小明");
		// Setting the hand-up update stamp must not notify, so only the nickname change ends up in
		// the list.
		u.setHand_up_update("1458000000");
		assertEquals(List.of("nickname=小明"), told);
	}

	@Test
	public void sexAndBoundBand()
	{
		UserEntity u = new UserEntity();
		assertFalse(u.isMan());
		assertFalse(u.isBLEBounded());
		u.setUser_sex(UserEntity.SEX_MAN);
		u.setLast_sync_device_id("AA:BB:CC:DD:EE:FF");
		assertTrue(u.isMan());
		assertTrue(u.isBLEBounded());
		u.setUser_sex(UserEntity.SEX_WOMAN);
		// An empty device id counts as unbound, not only a null one.
		u.setLast_sync_device_id("");
		assertFalse(u.isMan());
		assertFalse(u.isBLEBounded());
	}
}
