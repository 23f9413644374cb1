/*
 * This is the contract for races whose energy pool can be refreshed, read and set.
 */
package com.talronex.tpp3.players;

public interface EnergyUser {
	public void refreshEnergy(final int nptype);

	public int getEnergy();

	public void setEnergy(int energy);
}
