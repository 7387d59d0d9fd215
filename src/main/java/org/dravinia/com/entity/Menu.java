package org.dravinia.com.entity;

/**
 * An entry of the home menu; the menu grid holds its entries as GridItems.
 */
public class Menu extends GridItem {
}
