package cn.eltevia.running.gps;

/**
 * Distance between two GPS fixes through a Gauss-Krüger (transverse Mercator, scale 1 on the
 * central meridian) projection of the WGS-84 ellipsoid. The central meridian is taken midway
 * between the two points, so both lie in the same strip and close to its centre, where the
 * projection keeps lengths: for the short hops of a track the plane distance matches the
 * geodesic one to well under a metre.
 */
public class GaussProjection {

    private static final double A = 6378137.0;
    private static final double F = 1 / 298.257223563;
    private static final double E2 = F * (2 - F);
    private static final double E4 = E2 * E2;
    private static final double E6 = E4 * E2;
    private static final double EP2 = E2 / (1 - E2);

    private static final double M1 = 1 - E2 / 4 - 3 * E4 / 64 - 5 * E6 / 256;
    private static final double M2 = 3 * E2 / 8 + 3 * E4 / 32 + 45 * E6 / 1024;
    private static final double M3 = 15 * E4 / 256 + 45 * E6 / 1024;
    private static final double M4 = 35 * E6 / 3072;

    /** Distance in metres between (lon1, lat1) and (lon2, lat2), all in degrees. */
    public double distanceMeters(double lon1, double lat1, double lon2, double lat2) {
        double centralMeridian = (lon1 + lon2) / 2;
        double[] p1 = project(lon1, lat1, centralMeridian);
        double[] p2 = project(lon2, lat2, centralMeridian);
        double dx = p1[0] - p2[0];
        double dy = p1[1] - p2[1];
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** Plane coordinates {easting, northing} in metres, relative to the central meridian. */
    double[] project(double lonDeg, double latDeg, double centralMeridianDeg) {
        double phi = Math.toRadians(latDeg);
        double sinPhi = Math.sin(phi);
        double cosPhi = Math.cos(phi);
        double tanPhi = Math.tan(phi);

        double n = A / Math.sqrt(1 - E2 * sinPhi * sinPhi);
        double t = tanPhi * tanPhi;
        double c = EP2 * cosPhi * cosPhi;
        double a = Math.toRadians(lonDeg - centralMeridianDeg) * cosPhi;
        double m = A * (M1 * phi - M2 * Math.sin(2 * phi) + M3 * Math.sin(4 * phi) - M4 * Math.sin(6 * phi));

        double a2 = a * a;
        double a3 = a2 * a;
        double a4 = a3 * a;
        double a5 = a4 * a;
        double a6 = a5 * a;

        double x = n * (a + (1 - t + c) * a3 / 6
                + (5 - 18 * t + t * t + 72 * c - 58 * EP2) * a5 / 120);
        double y = m + n * tanPhi * (a2 / 2 + (5 - t + 9 * c + 4 * c * c) * a4 / 24
                + (61 - 58 * t + t * t + 600 * c - 330 * EP2) * a6 / 720);
        return new double[]{x, y};
    }
}
