/*
 * Describes a watermark layout: an id and a list of groups, each a positioned, sized box that
 * holds a list of elements. Each element has its own position and size, a type code, an image name
 * and font fields. The TYPE_ constants give names to the type codes. Setters exist only for the
 * id, the groups, group_id, the element list, draggable and the element type. Positions, sizes and
 * font fields have only getters, so they stay at 0 or null unless something outside this class
 * assigns them.
 */
package cn.eltevia.running.model;

import java.util.List;

public class WatermarkModel {

    /**
     * Element type codes run from 1 to 7. The default 0 of an unset type matches none of them.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_ROUTE = 2;
    public static final int TYPE_DISTANCE = 3;
    public static final int TYPE_DISTANCE_WITH_BIGUNIT = 4;
    public static final int TYPE_DISTANCE_WITH_SMALLUNIT = 5;
    public static final int TYPE_DURATION = 6;
    public static final int TYPE_PACE = 7;


    private int id;

    private List<GroupsEntity> groups;

    public void setId(int id) {
        this.id = id;
    }

    public void setGroups(List<GroupsEntity> groups) {
        this.groups = groups;
    }

    public int getId() {
        return id;
    }

    public List<GroupsEntity> getGroups() {
        return groups;
    }

    @Override
    public String toString() {
        // Prints only the id, not the groups or their elements.
        return "watermark id : " + id;
    }

    public static class GroupsEntity {
        private String group_id;
        /**
         * x, y, width and height are floats with no setters in this class, so they read as 0.0
         * until something else assigns them.
         */
        private float x;
        private float y;
        private float width;
        private float height;
        private int draggable;

        private List<ElementsEntity> elements;

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setElements(List<ElementsEntity> elements) {
            this.elements = elements;
        }

        public String getGroup_id() {
            return group_id;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        /**
         * Returns the raw int despite the is- prefix. No boolean is derived here, so callers must
         * test the value themselves.
         */
        public int isDraggable() {
            return draggable;
        }

        public void setDraggable(int draggable) {
            this.draggable = draggable;
        }

        public List<ElementsEntity> getElements() {
            return elements;
        }

        public static class ElementsEntity {
            private String image_name;
            private float x;
            private float y;
            private float width;
            private float height;
            private int type;
            private String font_name;
            private int font_size;

            public void setType(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            /**
             * Returns image_name, not font_name. The font name comes from getFont_Name instead.
             */
            public String getName() {
                return image_name;
            }

            public int getFont_size() {
                return font_size;
            }

            public float getX() {
                return x;
            }

            public float getY() {
                return y;
            }

            public float getWidth() {
                return width;
            }

            public float getHeight() {
                return height;
            }

            public String getFont_Name() {
                return font_name;
            }
        }
    }
}
