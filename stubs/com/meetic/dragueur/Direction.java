// Stand-in for Meetic Dragueur (not served): the direction a card leaves in.
package com.meetic.dragueur;

public enum Direction {
    NONE, LEFT, RIGHT, TOP, BOTTOM
}
