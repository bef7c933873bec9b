// Stand-in for MagicIndicator's BadgeAnchor (com.github.hackware1993:MagicIndicator): what a badge offset is measured from.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** LEFT/RIGHT/TOP/BOTTOM are the title's edges, CONTENT_* the edges of the inner title's text. */
public enum BadgeAnchor {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CONTENT_LEFT,
    CONTENT_TOP,
    CONTENT_RIGHT,
    CONTENT_BOTTOM
}
