package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap SDK (not available here): converts between coordinates and view pixels
 * with the Web-Mercator projection (the world is 256 * 2^zoom pixels wide), the camera target
 * sitting at the centre of the view. Tilt and bearing are ignored.
 */
public final class Projection {
    private final double worldSize;
    private final double centreX;
    private final double centreY;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        worldSize = 256 * Math.pow(2, camera.zoom);
        centreX = worldX(camera.target.longitude);
        centreY = worldY(camera.target.latitude);
        this.width = width;
        this.height = height;
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + worldX(latLng.longitude) - centreX),
                (int) Math.round(height / 2.0 + worldY(latLng.latitude) - centreY));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - width / 2.0 + centreX;
        double y = point.y - height / 2.0 + centreY;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, x / worldSize * 360 - 180);
    }
}
