/*
 * Plain data holder for one ad with ten string fields, marked for Parceler so that Ad$$Parcelable
 * can wrap it. The fields are package-private, which lets Ad$$Parcelable, in the same package,
 * read and write them directly instead of going through the accessors.
 */
package com.welrino.five.data.network.model;

import org.parceler.Parcel;

@Parcel
public class Ad {

    String title;
    String subtitle;
    String caption;
    String sponsored;
    String description;
    String link;
    String media;
    String image;
    String tp;
    String theme;

    /**
     * Starts every field as an empty string rather than null. Ad$$Parcelable.read calls this
     * constructor and then overwrites each field from the parcel, so a field can still end up null
     * if null was written.
     */
    public Ad() {
        this("", "", "", "", "", "", "", "", "", "");
    }

    /**
     * Parameter order differs both from field declaration order and from the order used in the
     * parcel. With ten String parameters the compiler cannot catch a swap, so callers must match
     * this order by position.
     */
    public Ad(final String title, final String subtitle, final String caption, final String sponsored,
              final String description, final String link, final String media, final String image, final String tp,
              final String theme) {
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.sponsored = sponsored;
        this.description = description;
        this.link = link;
        this.media = media;
        this.image = image;
        this.tp = tp;
        this.theme = theme;
    }

    public String getCaption() {
        return caption;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getMedia() {
        return media;
    }

    public String getSponsored() {
        return sponsored;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTheme() {
        return theme;
    }

    public String getTitle() {
        return title;
    }

    public String getTp() {
        return tp;
    }

    public void setCaption(final String caption) {
        this.caption = caption;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setImage(final String image) {
        this.image = image;
    }

    public void setLink(final String link) {
        this.link = link;
    }

    public void setMedia(final String media) {
        this.media = media;
    }

    public void setSponsored(final String sponsored) {
        this.sponsored = sponsored;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTheme(final String theme) {
        this.theme = theme;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTp(final String tp) {
        this.tp = tp;
    }

    /**
     * Output follows declaration order, title first and theme last.
     */
    @Override
    public String toString() {
        return "Ad{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", caption='" + caption + '\'' +
                ", sponsored='" + sponsored + '\'' +
                ", description='" + description + '\'' +
                ", link='" + link + '\'' +
                ", media='" + media + '\'' +
                ", image='" + image + '\'' +
                ", tp='" + tp + '\'' +
                ", theme='" + theme + '\'' +
                '}';
    }
}
