package com.evsavel.app.domain.destination;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The parts of a destination section's page address: host/locale/country[/zone[/city]][/section],
 * e.g. "https://host/en/spain/catalonia/barcelona/eat" is Barcelona's eat section. A last part
 * that is a section tag (all, tosee, eat, todo, sleep, sleep_all) is the section; missing parts
 * are empty, and an address without a section shows "all".
 */
public class UrlResolver {
    private static final List<String> SECTIONS = Arrays.asList("all", "tosee", "eat", "todo", "sleep", "sleep_all");

    @Inject
    public UrlResolver() {
    }

    public String getSection(String url) {
        List<String> parts = parts(url);
        String last = parts.size() > 1 ? parts.get(parts.size() - 1) : "";
        return SECTIONS.contains(last) ? last : "all";
    }

    public String getCountry(String url) {
        return part(url, 0);
    }

    public String getZone(String url) {
        return part(url, 1);
    }

    public String getCity(String url) {
        return part(url, 2);
    }

    private String part(String url, int index) {
        List<String> parts = placeParts(url);
        return index < parts.size() ? parts.get(index) : "";
    }

    /** The path's parts after the locale. */
    private List<String> parts(String url) {
        List<String> segments = new ArrayList<String>(Uri.parse(url).getPathSegments());
        return segments.isEmpty() ? segments : segments.subList(1, segments.size());
    }

    /** The path's parts after the locale, without a section tag at the end. */
    private List<String> placeParts(String url) {
        List<String> parts = parts(url);
        if (parts.size() > 1 && SECTIONS.contains(parts.get(parts.size() - 1))) {
            parts = parts.subList(0, parts.size() - 1);
        }
        return parts;
    }
}
