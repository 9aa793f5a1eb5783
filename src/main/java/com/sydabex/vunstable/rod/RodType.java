/*
 * Enumerates the two rod kinds, NUKE and STAB; declaration order fixes their ordinals.
 */
package com.sydabex.vunstable.rod;

public enum RodType {
  NUKE, STAB;
}
