/*
 * Defines protobuf-lite message classes for face contour results and face detector settings, all
 * built on GeneratedMessageLite. Each message class creates one shared default instance in its
 * static initializer and registers it, and the runtime drives each class through dynamicMethod:
 * ProtoSwitchMap turns the MethodToInvoke into a case number, and that case picks a new instance,
 * a builder, message info, the default instance, a lazily created parser or the memoized
 * initialization state. Contour holds a list of Point entries and an enum type, and CONTOURS
 * attaches repeated Contour values to ExtendedMessage as an extension. ContourMessage is parsed
 * from bytes with an extension registry and wraps a PayloadMessage. DetectorOptions gathers
 * numeric, boolean, enum and label-group settings through static setters that store a value and
 * set its presence bit, and enum verifiers let the parser reject numbers that the matching
 * forNumber cannot map.
 */
package face.contour.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat.FieldType;

import java.util.List;
import java.util.Objects;

public final class FaceContourProto {

  // Repeated message extension that carries Contour entries.
  public static final GeneratedMessageLite.GeneratedExtension<ExtendedMessage, List<Contour>> CONTOURS;

  static {
    // Getting both default instances here runs the static initializers of ExtendedMessage and
    // Contour first, so neither argument to the extension factory is null.
    ExtendedMessage containingDefault = ExtendedMessage.getDefaultInstance();
    Contour contourDefault = Contour.getDefaultInstance();
    FieldType fieldType = FieldType.MESSAGE;
    // The extension uses field number 1 on ExtendedMessage with MESSAGE type. Packing is off,
    // since only scalar types can be packed, and the enum map is null because the elements are
    // messages rather than enum values.
    CONTOURS = GeneratedMessageLite.newRepeatedGeneratedExtension(containingDefault, contourDefault,
        null, 1, fieldType, false, Contour.class);
  }

  /**
   * Point is a message with three float coordinates. It has getters for x and y, and no setters
   * are shown here.
   */
  public static final class Point extends GeneratedMessageLite<Point, Point.Builder>
      implements MessageLiteOrBuilder {
    private static final Point DEFAULT_INSTANCE;
    /**
     * Volatile, so that a parser published by one thread is fully visible to the others in the
     * double-checked lookup below.
     */
    private static volatile Parser<Point> PARSER;
    private int bitField0;
    private float x_;
    private float y_;
    private float z_;

    public Point() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      // The MethodToInvoke ordinal indexes METHOD_CASES. Any constant that ProtoSwitchMap does not
      // list reads as 0, matches no case and ends in the UnsupportedOperationException below.
      switch (ProtoSwitchMap.METHOD_CASES[method.ordinal()]) {
        case 1:
          return new Point();
        case 3:
          // newMessageInfo receives the info string and this object array together, and the
          // runtime reads fields through them when it parses, serializes and compares messages.
          // The array entries and the string must stay consistent with the declared fields.
          Object[] objects = {"", "", "", ""};
          Point defaultInstance = DEFAULT_INSTANCE;
          return newMessageInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          // Double-checked locking: the volatile field is read once without a lock, then read
          // again under the class lock, so that concurrent first calls end up creating only one
          // parser.
          Object parser = PARSER;
          if (parser == null) {
            synchronized (Point.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = (Parser<Point>) parser;
              }
            }
          }
          return parser;
        case 6:
          // Point has no required fields, so it always reports itself as initialized (1), and case
          // 7 has nothing to store.
          return (byte) 1;
        case 7:
          return null;
        case 2:
          // Builder's constructor ignores its argument, so null is passed.
          return new Builder(null);
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Point, Point.Builder>
        implements MessageLiteOrBuilder {
      /**
       * The ProtoSwitchMap parameter is unused and only lets dynamicMethod call this constructor.
       * Every builder starts from the shared default instance.
       */
      public Builder(ProtoSwitchMap ignored) {
        super(Point.getDefaultInstance());
      }
    }

    public static Point getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    static {
      // The default instance is built before registration, so any lookup of Point through the
      // runtime's class registry returns this object.
      Point defaultInstance = new Point();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(Point.class, defaultInstance);
    }

    public final float getX() {
      return x_;
    }

    public final float getY() {
      return y_;
    }
  }

  /**
   * Contour is a message that holds an ordered list of Point messages and a contour type kept as a
   * raw enum number.
   */
  public static final class Contour extends GeneratedMessageLite<Contour, Contour.Builder>
      implements MessageLiteOrBuilder {
    private static final Contour DEFAULT_INSTANCE;
    private static volatile Parser<Contour> PARSER;
    private int bitField0;
    private Internal.ProtobufList<Point> point_;
    /**
     * Kept as an int rather than a ContourType, so numbers without a constant can be stored;
     * getType maps them back.
     */
    private int type_;

    public Contour() {
      // Starting with an empty list means getPointsList and getPointsCount never see null. A fresh
      // Contour reports a count of 0.
      point_ = emptyProtobufList();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (ProtoSwitchMap.METHOD_CASES[method.ordinal()]) {
        case 1:
          return new Contour();
        case 3:
          // The verifier lets the parser check type numbers against ContourType, and Point.class
          // gives the element type of the repeated point field.
          Object[] objects = {"", "", ContourTypeVerifier.INSTANCE, "", Point.class};
          Contour defaultInstance = DEFAULT_INSTANCE;
          return newMessageInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          // This is the same lazy, double-checked parser creation as in Point, but under the
          // Contour class lock.
          Parser<Contour> pars = PARSER;
          if (pars == null) {
            synchronized (Contour.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = pars;
              }
            }
          }
          return pars;
        case 6:
          return (byte) 1;
        case 7:
          return null;
        case 2:
          return new Builder(null);
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Contour, Contour.Builder>
        implements MessageLiteOrBuilder {
      public Builder(ProtoSwitchMap ignored) {
        // defaultInstance() returns the same object as getDefaultInstance(), so this builder
        // starts from the shared default, like the others.
        super(Contour.defaultInstance());
      }
    }

    /**
     * A stored number that forNumber cannot map, such as 16 or -1, falls back to CONTOUR_UNKNOWN,
     * so this getter never returns null. For example, a type_ of 7 yields RIGHT_EYE.
     */
    public final ContourType getType() {
      ContourType forNumber = ContourType.forNumber(type_);
      if (forNumber == null) {
        forNumber = ContourType.CONTOUR_UNKNOWN;
      }
      return forNumber;
    }

    /**
     * Returns the backing list field itself, and the caller sees the same object the message
     * holds.
     */
    public final List<Point> getPointsList() {
      return point_;
    }

    public final int getPointsCount() {
      return point_.size();
    }

    public static Contour getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Contour defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * ContourType values run from 0 to 15 with no gaps, and each number equals its constant's
     * ordinal.
     */
    public enum ContourType implements Internal.EnumLite {
      CONTOUR_UNKNOWN(0),
      FACE_OVAL(1),
      LEFT_EYEBROW_TOP(2),
      LEFT_EYEBROW_BOTTOM(3),
      RIGHT_EYEBROW_TOP(4),
      RIGHT_EYEBROW_BOTTOM(5),
      LEFT_EYE(6),
      RIGHT_EYE(7),
      UPPER_LIP_TOP(8),
      UPPER_LIP_BOTTOM(9),
      LOWER_LIP_TOP(10),
      LOWER_LIP_BOTTOM(11),
      NOSE_BRIDGE(12),
      NOSE_BOTTOM(13),
      LEFT_CHEEK_CENTER(14),
      RIGHT_CHEEK_CENTER(15);

      public final int number;

      /**
       * Maps a wire number to its constant. Any number outside 0 to 15 returns null, and getType
       * and ContourTypeVerifier both depend on that null.
       */
      public static ContourType forNumber(int i) {
        switch (i) {
          case 0:
            return CONTOUR_UNKNOWN;
          case 1:
            return FACE_OVAL;
          case 2:
            return LEFT_EYEBROW_TOP;
          case 3:
            return LEFT_EYEBROW_BOTTOM;
          case 4:
            return RIGHT_EYEBROW_TOP;
          case 5:
            return RIGHT_EYEBROW_BOTTOM;
          case 6:
            return LEFT_EYE;
          case 7:
            return RIGHT_EYE;
          case 8:
            return UPPER_LIP_TOP;
          case 9:
            return UPPER_LIP_BOTTOM;
          case 10:
            return LOWER_LIP_TOP;
          case 11:
            return LOWER_LIP_BOTTOM;
          case 12:
            return NOSE_BRIDGE;
          case 13:
            return NOSE_BOTTOM;
          case 14:
            return LEFT_CHEEK_CENTER;
          case 15:
            return RIGHT_CHEEK_CENTER;
          default:
            return null;
        }
      }

      ContourType(int i) {
        this.number = i;
      }

      @Override
      public final int getNumber() {
        return this.number;
      }

      @Override
      public final String toString() {
        // Builds the text from the enum class name, this constant's identity hash in hex, its
        // number and its constant name, in that order. For example, an identity hash of 255
        // appears as ff.
        Class<?> cls = ContourType.class;
        String name = cls.getName();
        int identityHashCode = System.identityHashCode(this);
        int i = this.number;
        String name2 = name();
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(name);
        sb.append("");
        sb.append(Integer.toHexString(identityHashCode));
        sb.append("");
        sb.append(i);
        sb.append("");
        sb.append(name2);
        sb.append("");
        return sb.toString();
      }
    }

    static {
      Contour defaultInstance = new Contour();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(Contour.class, DEFAULT_INSTANCE);
    }
  }

  public static final class ContourMessage extends GeneratedMessageLite<ContourMessage, ContourMessage.Builder>
      implements MessageLiteOrBuilder {
    /**
     * ContourMessage is the only message here that tracks its initialization state in a field
     * rather than always answering 1.
     */
    private static final ContourMessage DEFAULT_INSTANCE;
    private static volatile Parser<ContourMessage> PARSER;
    private int bitField0;
    /**
     * Starts at 2, which is neither of the two values that case 7 can store.
     */
    private byte memoizedIsInitialized = 2;
    private PayloadMessage payload_;

    public ContourMessage() {
    }

    /**
     * Parses through the shared default instance. The registry lets extension fields in the bytes
     * be recognized, and malformed input raises InvalidProtocolBufferException.
     */
    public static ContourMessage parseFrom(byte[] bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      ContourMessage defaultInstance = DEFAULT_INSTANCE;
      return parseFrom(defaultInstance, bytes, registry);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (ProtoSwitchMap.METHOD_CASES[method.ordinal()]) {
        case 1:
          return new ContourMessage();
        case 3:
          Object[] objects = {"", ""};
          return newMessageInfo(DEFAULT_INSTANCE, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          Parser<ContourMessage> pars = PARSER;
          if (pars == null) {
            synchronized (ContourMessage.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = pars;
              }
            }
          }
          return pars;
        case 6:
          // Returns the memoized byte, which is still 2 until the runtime stores a result through
          // case 7.
          return this.memoizedIsInitialized;
        case 7:
          // A non-null arg0 records 1 and a null arg0 records 0, so later calls to case 6 return
          // the stored result without checking the message again.
          this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
          return null;
        case 2:
          return new Builder(null);
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ContourMessage, ContourMessage.Builder>
        implements MessageLiteOrBuilder {
      public Builder(ProtoSwitchMap ignored) {
        super(ContourMessage.getDefaultInstance());
      }
    }

    public static ContourMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * An unset payload reads as PayloadMessage's default instance, so callers never get null from
     * this getter.
     */
    public final PayloadMessage getPayload() {
      PayloadMessage payload = payload_;
      return payload == null ? PayloadMessage.getDefaultInstance() : payload;
    }

    static {
      ContourMessage defaultInstance = new ContourMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(ContourMessage.class, DEFAULT_INSTANCE);
    }
  }

  /**
   * Label is a message with a string name and a byte-string field. Both start empty rather than
   * null.
   */
  public static final class Label extends GeneratedMessageLite<Label, Label.Builder>
      implements MessageLiteOrBuilder {
    private static final Label DEFAULT_INSTANCE;
    private static volatile Parser<Label> PARSER;
    private int bitField0;
    private String name_;
    private ByteString signalData_;

    public Label() {
      signalData_ = ByteString.EMPTY;
      name_ = "";
    }

    /**
     * createBuilder sends NEW_BUILDER through dynamicMethod, which reaches case 2 and builds a
     * Label.Builder, so the cast matches what is constructed.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Label, Builder>
        implements MessageLiteOrBuilder {
      public Builder() {
        super(Label.getDefaultInstance());
      }

      public Builder(ProtoSwitchMap ignored) {
        this();
      }
    }

    public static Label getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (ProtoSwitchMap.METHOD_CASES[method.ordinal()]) {
        case 1:
          return new Label();
        case 3:
          Object[] objects = {"", "", ""};
          Label defaultInstance = DEFAULT_INSTANCE;
          return newMessageInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          Object parser = PARSER;
          if (parser == null) {
            synchronized (Label.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = (Parser<Label>) parser;
              }
            }
          }
          return parser;
        case 6:
          return (byte) 1;
        case 7:
          return null;
        case 2:
          return new Builder(null);
      }
      throw new UnsupportedOperationException();
    }

    /**
     * Both checks run before any write. A null label or name throws NullPointerException and
     * leaves the label unchanged.
     */
    public static void setName(Label label, String name) {
      Objects.requireNonNull(label);
      // Calling getClass on the name throws NullPointerException if it is null.
      name.getClass();
      // Sets presence bit 2 (binary 10) for the name. Bit 1 is never set by any method shown in
      // Label.
      label.bitField0 |= 2;
      label.name_ = name;
    }

    static {
      Label defaultInstance = new Label();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(Label.class, DEFAULT_INSTANCE);
    }
  }

  /**
   * TwoLabels is a message holding two Label references, stored in intL and intR.
   */
  public static final class TwoLabels extends GeneratedMessageLite<TwoLabels, TwoLabels.Builder>
      implements MessageLiteOrBuilder {
    private static final TwoLabels DEFAULT_INSTANCE;
    private static volatile Parser<TwoLabels> PARSER;
    private int bitField0;
    private Label intL;
    private Label intR;

    public TwoLabels() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (ProtoSwitchMap.METHOD_CASES[method.ordinal()]) {
        case 1:
          return new TwoLabels();
        case 3:
          Object[] objects = {"", "", ""};
          TwoLabels defaultInstance = DEFAULT_INSTANCE;
          return newMessageInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          Parser<TwoLabels> pars = PARSER;
          if (pars == null) {
            synchronized (TwoLabels.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = pars;
              }
            }
          }
          return pars;
        case 6:
          return (byte) 1;
        case 7:
          return null;
        case 2:
          return new Builder(null);
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TwoLabels, Builder>
        implements MessageLiteOrBuilder {
      public Builder() {
        super(TwoLabels.getDefaultInstance());
      }

      public Builder(ProtoSwitchMap ignored) {
        this();
      }
    }

    public static TwoLabels getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Stores the label in intL and sets bit 1. The label is checked for null first, so a failed
     * call leaves the message unchanged.
     */
    public static void setFirstLabel(TwoLabels twoLabels, Label label) {
      Objects.requireNonNull(twoLabels);
      label.getClass();
      twoLabels.intL = label;
      twoLabels.bitField0 |= 1;
    }

    /**
     * Stores the label in intR and sets bit 2. After both setters have run, bitField0 is 3.
     */
    public static void setSecondLabel(TwoLabels twoLabels, Label label) {
      Objects.requireNonNull(twoLabels);
      label.getClass();
      twoLabels.intR = label;
      twoLabels.bitField0 |= 2;
    }

    static {
      TwoLabels twoLabels = new TwoLabels();
      DEFAULT_INSTANCE = twoLabels;
      GeneratedMessageLite.registerDefaultInstance(TwoLabels.class, twoLabels);
    }
  }

  /**
   * ThreeLabels is a message holding three Label references. Its setters use bits 1, 2 and 4.
   */
  public static final class ThreeLabels extends GeneratedMessageLite<ThreeLabels, ThreeLabels.Builder>
      implements MessageLiteOrBuilder {
    private static final ThreeLabels DEFAULT_INSTANCE;
    private static volatile Parser<ThreeLabels> PARSER;
    private int bitField0;
    private Label intBL;
    private Label intBR;
    private Label intT;

    public ThreeLabels() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (ProtoSwitchMap.METHOD_CASES[method.ordinal()]) {
        case 1:
          return new ThreeLabels();
        case 3:
          Object[] objects = {"", "", "", ""};
          ThreeLabels defaultInstance = DEFAULT_INSTANCE;
          return newMessageInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          Parser<ThreeLabels> pars = PARSER;
          if (pars == null) {
            synchronized (ThreeLabels.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = pars;
              }
            }
          }
          return pars;
        case 6:
          return (byte) 1;
        case 7:
          return null;
        case 2:
          return new Builder(null);
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ThreeLabels, ThreeLabels.Builder>
        implements MessageLiteOrBuilder {
      public Builder() {
        super(ThreeLabels.getDefaultInstance());
      }

      public Builder(ProtoSwitchMap ignored) {
        this();
      }
    }

    public static ThreeLabels getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Stores the label in intBL with bit 1. For example, calling the first and third setters
     * leaves bitField0 at 1 | 4 = 5.
     */
    public static void setFirstLabel(ThreeLabels threeLabels, Label label) {
      Objects.requireNonNull(threeLabels);
      label.getClass();
      threeLabels.intBL = label;
      threeLabels.bitField0 |= 1;
    }

    public static void setSecondLabel(ThreeLabels threeLabels, Label label) {
      Objects.requireNonNull(threeLabels);
      label.getClass();
      threeLabels.intBR = label;
      threeLabels.bitField0 |= 2;
    }

    /**
     * Stores the label in intT with bit 4.
     */
    public static void setThirdLabel(ThreeLabels threeLabels, Label label) {
      Objects.requireNonNull(threeLabels);
      label.getClass();
      threeLabels.intT = label;
      threeLabels.bitField0 |= 4;
    }

    static {
      ThreeLabels defaultInstance = new ThreeLabels();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(ThreeLabels.class, DEFAULT_INSTANCE);
    }
  }

  /**
   * FourLabels is a message holding four Label references. Its setters use bits 1, 2, 4 and 8, so
   * setting all four makes bitField0 equal 15.
   */
  public static final class FourLabels extends GeneratedMessageLite<FourLabels, FourLabels.Builder>
      implements MessageLiteOrBuilder {
    private static final FourLabels DEFAULT_INSTANCE;
    private static volatile Parser<FourLabels> PARSER;
    private int bitField0;
    private Label intBL;
    private Label intBR;
    private Label intTL;
    private Label intTR;

    public FourLabels() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (ProtoSwitchMap.METHOD_CASES[method.ordinal()]) {
        case 1:
          return new FourLabels();
        case 3:
          Object[] objects = {"", "", "", "", ""};
          FourLabels defaultInstance = DEFAULT_INSTANCE;
          return newMessageInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          Parser<FourLabels> pars = PARSER;
          if (pars == null) {
            synchronized (FourLabels.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = pars;
              }
            }
          }
          return pars;
        case 6:
          return (byte) 1;
        case 7:
          return null;
        case 2:
          return new Builder(null);
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FourLabels, FourLabels.Builder>
        implements MessageLiteOrBuilder {
      public Builder() {
        super(FourLabels.getDefaultInstance());
      }

      public Builder(ProtoSwitchMap ignored) {
        this();
      }
    }

    public static FourLabels getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Each setter here follows the same order: it checks the message, checks the label for null,
     * then stores the label and sets its own bit.
     */
    public static void setFirstLabel(FourLabels fourLabels, Label label) {
      Objects.requireNonNull(fourLabels);
      label.getClass();
      fourLabels.intBL = label;
      fourLabels.bitField0 |= 1;
    }

    public static void setSecondLabel(FourLabels fourLabels, Label label) {
      Objects.requireNonNull(fourLabels);
      label.getClass();
      fourLabels.intBR = label;
      fourLabels.bitField0 |= 2;
    }

    public static void setThirdLabel(FourLabels fourLabels, Label label) {
      Objects.requireNonNull(fourLabels);
      label.getClass();
      fourLabels.intTL = label;
      fourLabels.bitField0 |= 4;
    }

    /**
     * Stores the label in intTR with bit 8, the highest presence bit FourLabels uses.
     */
    public static void setFourthLabel(FourLabels fourLabels, Label label) {
      Objects.requireNonNull(fourLabels);
      label.getClass();
      fourLabels.intTR = label;
      fourLabels.bitField0 |= 8;
    }

    static {
      FourLabels defaultInstance = new FourLabels();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(FourLabels.class, DEFAULT_INSTANCE);
    }
  }

  /**
   * DetectorOptions is the detector settings message. Each setter below records presence in
   * bitField0 with its own bit, and the getters map raw enum numbers back to constants.
   */
  public static final class DetectorOptions extends GeneratedMessageLite<DetectorOptions, DetectorOptions.Builder>
      implements MessageLiteOrBuilder {
    private static final DetectorOptions DEFAULT_INSTANCE;
    private static volatile Parser<DetectorOptions> PARSER;
    /**
     * Presence bits used by the setters: minFaceSize 1, landmarkType 2, classificationType 4,
     * performanceMode 8, landmarksEnabled 16, contoursEnabled 32, tracking 256, labelSet 512,
     * labelPair 1024, features 2048.
     */
    private int bitField0;
    private int classificationType_;
    private boolean contoursEnabled_;
    private FourLabels features;
    private float headAngleLimit_;
    private int landmarkType_;
    private ThreeLabels labelSet;
    private boolean landmarksEnabled_;
    private TwoLabels labelPair;
    private float minFaceSize_;
    private float minProbability_;
    private int performanceMode_;
    private boolean trackingEnabled_;

    /**
     * These field defaults apply without setting any presence bit. The enum fields start at 1,
     * which maps to NO_LANDMARK, NO_CLASSIFICATION and FAST.
     */
    public DetectorOptions() {
      minFaceSize_ = 0.1f;
      contoursEnabled_ = false;
      landmarksEnabled_ = false;
      landmarkType_ = 1;
      classificationType_ = 1;
      performanceMode_ = 1;
      headAngleLimit_ = 45.0f;
      minProbability_ = 0.5f;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (ProtoSwitchMap.METHOD_CASES[method.ordinal()]) {
        case 1:
          return new DetectorOptions();
        case 3:
          // The three verifiers sit among the field entries, so the parser checks the landmark,
          // classification and performance-mode numbers against their enums.
          Object[] objects = {"", "", "", LandmarkTypeVerifier.INSTANCE, "", ClassificationTypeVerifier.INSTANCE, "", PerformanceModeVerifier.INSTANCE, "", "", "",
              "", "", "", "", ""};
          DetectorOptions defaultInstance = DEFAULT_INSTANCE;
          return newMessageInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          Parser<DetectorOptions> pars = PARSER;
          if (pars == null) {
            synchronized (DetectorOptions.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = pars;
              }
            }
          }
          return pars;
        case 6:
          return (byte) 1;
        case 7:
          return null;
        case 2:
          return new Builder(null);
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DetectorOptions, DetectorOptions.Builder>
        implements MessageLiteOrBuilder {
      public Builder() {
        super(DetectorOptions.getDefaultInstance());
      }

      /**
       * Builder setters change the builder's working instance by calling the matching static
       * setter, then return this so calls can be chained.
       */
      public final Builder setLandmarkType(LandmarkType landmarkType) {
        // Copy the shared instance before the first change after build.
        if (isBuilt) {
          copyOnWrite();
          isBuilt = false;
        }
        // This writes the number from the enum constant. A null constant throws
        // NullPointerException when its number is read.
        DetectorOptions.setLandmarkType(instance, landmarkType);
        return this;
      }

      /**
       * Follows the same copy-then-write order as setLandmarkType, but sets presence bit 8 through
       * setPerformanceMode.
       */
      public final Builder setPerformanceMode(PerformanceMode performanceMode) {
        if (isBuilt) {
          copyOnWrite();
          isBuilt = false;
        }
        DetectorOptions.setPerformanceMode(instance, performanceMode);
        return this;
      }

      public Builder(ProtoSwitchMap ignored) {
        this();
      }
    }

    public static DetectorOptions getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Sets bit 32 whether the value is true or false, so an explicit false still counts as
     * present.
     */
    public static void setContoursEnabled(DetectorOptions options, boolean contoursEnabled) {
      options.bitField0 |= 32;
      options.contoursEnabled_ = contoursEnabled;
    }

    /**
     * Bit 1 marks the size as set. For example, a value of 0.1f equals the default but is still
     * marked present.
     */
    public static void setMinFaceSize(DetectorOptions options, float minFaceSize) {
      options.bitField0 |= 1;
      options.minFaceSize_ = minFaceSize;
    }

    /**
     * This can only turn tracking on. No method shown here sets the field back to false.
     */
    public static void enableTracking(DetectorOptions options) {
      options.bitField0 |= 256;
      options.trackingEnabled_ = true;
    }

    /**
     * Stores the given reference and sets bit 1024. Only options is checked for null here.
     */
    public static void setLabelPair(DetectorOptions options, TwoLabels labelPair) {
      Objects.requireNonNull(options);
      options.labelPair = labelPair;
      options.bitField0 |= 1024;
    }

    public static void setLabelSet(DetectorOptions options, ThreeLabels labelSet) {
      Objects.requireNonNull(options);
      options.labelSet = labelSet;
      options.bitField0 |= 512;
    }

    public static void setFeatures(DetectorOptions options, FourLabels features) {
      Objects.requireNonNull(options);
      options.features = features;
      options.bitField0 |= 2048;
    }

    /**
     * Stores landmarkType.number and sets bit 2. For example, ALL_LANDMARKS stores 2.
     */
    public static void setLandmarkType(DetectorOptions options, LandmarkType landmarkType) {
      Objects.requireNonNull(options);
      options.landmarkType_ = landmarkType.number;
      options.bitField0 |= 2;
    }

    /**
     * Stores the classification number and sets bit 4. ALL_CLASSIFICATIONS stores 2.
     */
    public static void setClassificationType(DetectorOptions options, ClassificationType classificationType) {
      Objects.requireNonNull(options);
      options.classificationType_ = classificationType.number;
      options.bitField0 |= 4;
    }

    /**
     * Stores the performance-mode number and sets bit 8. ACCURATE stores 2 and FAST stores 1.
     */
    public static void setPerformanceMode(DetectorOptions options, PerformanceMode performanceMode) {
      Objects.requireNonNull(options);
      options.performanceMode_ = performanceMode.number;
      options.bitField0 |= 8;
    }

    /**
     * Sets bit 16 whether the value is true or false.
     */
    public static void setLandmarksEnabled(DetectorOptions options, boolean landmarksEnabled) {
      options.bitField0 |= 16;
      options.landmarksEnabled_ = landmarksEnabled;
    }

    /**
     * createBuilder goes through case 2 of dynamicMethod, which returns a DetectorOptions.Builder.
     */
    public static DetectorOptions.Builder newBuilder() {
      return (DetectorOptions.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * A stored number with no constant, such as 0 or 3, becomes NO_LANDMARK. The default of 1 also
     * gives NO_LANDMARK.
     */
    public final LandmarkType getLandmarkType() {
      LandmarkType forNumber = LandmarkType.forNumber(landmarkType_);
      if (forNumber == null) {
        forNumber = LandmarkType.NO_LANDMARK;
      }
      return forNumber;
    }

    /**
     * Falls back to NO_CLASSIFICATION for unmapped numbers, in the same way as getLandmarkType.
     */
    public final ClassificationType getClassificationType() {
      ClassificationType forNumber = ClassificationType.forNumber(classificationType_);
      if (forNumber == null) {
        forNumber = ClassificationType.NO_CLASSIFICATION;
      }
      return forNumber;
    }

    static {
      DetectorOptions defaultInstance = new DetectorOptions();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(DetectorOptions.class, DEFAULT_INSTANCE);
    }
  }

  /** The case number each MethodToInvoke has in the dynamicMethod switches above. */
  static final class ProtoSwitchMap {
    /**
     * Sized to cover every MethodToInvoke ordinal. Entries not filled in below stay 0, which
     * matches no case in any dynamicMethod.
     */
    static final int[] METHOD_CASES = new int[MethodToInvoke.values().length];

    static {
      // Case numbers run from 1 to 7, and each dynamicMethod switch uses these same numbers.
      METHOD_CASES[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
      METHOD_CASES[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
      METHOD_CASES[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
      METHOD_CASES[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
      METHOD_CASES[MethodToInvoke.GET_PARSER.ordinal()] = 5;
      METHOD_CASES[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
      METHOD_CASES[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
    }
  }

  /** The message that CONTOURS extends; no fields of its own. */
  public static final class ExtendedMessage
      extends GeneratedMessageLite.ExtendableMessage<ExtendedMessage, ExtendedMessage.Builder>
      implements MessageLiteOrBuilder {
    /**
     * ExtendableMessage keeps the extension values, so a Contour list read through CONTOURS is
     * stored on an ExtendedMessage instance.
     */
    private static final ExtendedMessage DEFAULT_INSTANCE;
    private static volatile Parser<ExtendedMessage> PARSER;

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (ProtoSwitchMap.METHOD_CASES[method.ordinal()]) {
        case 1:
          return new ExtendedMessage();
        case 3:
          // The empty object array matches a message that has no fields of its own. Extension
          // fields are handled by the extendable base class.
          return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          Parser<ExtendedMessage> pars = PARSER;
          if (pars == null) {
            synchronized (ExtendedMessage.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = pars;
              }
            }
          }
          return pars;
        case 6:
          return (byte) 1;
        case 7:
          return null;
        case 2:
          // This builder has only a no-argument constructor, so it is created directly.
          return new Builder();
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder
        extends GeneratedMessageLite.ExtendableBuilder<ExtendedMessage, ExtendedMessage.Builder>
        implements MessageLiteOrBuilder {
      public Builder() {
        super(ExtendedMessage.getDefaultInstance());
      }
    }

    public static ExtendedMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    static {
      ExtendedMessage defaultInstance = new ExtendedMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(ExtendedMessage.class, DEFAULT_INSTANCE);
    }
  }

  /** The payload of a ContourMessage; no fields of its own. */
  public static final class PayloadMessage extends GeneratedMessageLite<PayloadMessage, PayloadMessage.Builder>
      implements MessageLiteOrBuilder {
    private static final PayloadMessage DEFAULT_INSTANCE;
    private static volatile Parser<PayloadMessage> PARSER;

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (ProtoSwitchMap.METHOD_CASES[method.ordinal()]) {
        case 1:
          return new PayloadMessage();
        case 3:
          // An empty object array, as for ExtendedMessage, since this message declares no fields.
          return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          Parser<PayloadMessage> pars = PARSER;
          if (pars == null) {
            synchronized (PayloadMessage.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = pars;
              }
            }
          }
          return pars;
        case 6:
          return (byte) 1;
        case 7:
          return null;
        case 2:
          return new Builder();
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PayloadMessage, PayloadMessage.Builder>
        implements MessageLiteOrBuilder {
      public Builder() {
        super(PayloadMessage.getDefaultInstance());
      }
    }

    public static PayloadMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    static {
      PayloadMessage defaultInstance = new PayloadMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(PayloadMessage.class, DEFAULT_INSTANCE);
    }
  }

  /**
   * LandmarkType numbers start at 1 and no constant has 0, so an unset number of 0 maps to no
   * constant.
   */
  public enum LandmarkType implements Internal.EnumLite {
    NO_LANDMARK(1),
    ALL_LANDMARKS(2);

    public final int number;

    LandmarkType(int i) {
      this.number = i;
    }

    /**
     * Scans values() linearly and returns the first constant with a matching number, or null. For
     * example, 2 returns ALL_LANDMARKS and 5 returns null.
     */
    public static LandmarkType forNumber(int i) {
      for (LandmarkType value : values()) {
        if (value.number == i) {
          return value;
        }
      }
      return null;
    }

    @Override
    public final int getNumber() {
      return this.number;
    }
  }

  /**
   * Uses the same numbering as LandmarkType: 1 means no classification and 2 means all
   * classifications.
   */
  public enum ClassificationType implements Internal.EnumLite {
    NO_CLASSIFICATION(1),
    ALL_CLASSIFICATIONS(2);

    public final int number;

    ClassificationType(int i) {
      this.number = i;
    }

    /**
     * Scans linearly and returns null for any number other than 1 or 2.
     */
    public static ClassificationType forNumber(int i) {
      for (ClassificationType value : values()) {
        if (value.number == i) {
          return value;
        }
      }
      return null;
    }

    @Override
    public final int getNumber() {
      return this.number;
    }
  }

  /**
   * The two modes are numbered 1 and 2, and no constant has 0.
   */
  public enum PerformanceMode implements Internal.EnumLite {
    FAST(1),
    ACCURATE(2);

    public final int number;

    PerformanceMode(int i) {
      this.number = i;
    }

    /**
     * Scans linearly and returns null for any number other than 1 or 2. For example, 2 returns
     * ACCURATE.
     */
    public static PerformanceMode forNumber(int i) {
      for (PerformanceMode value : values()) {
        if (value.number == i) {
          return value;
        }
      }
      return null;
    }

    @Override
    public final int getNumber() {
      return this.number;
    }
  }

  /**
   * The verifier that the Contour message info passes to the parser for the type field.
   */
  static final class ContourTypeVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new ContourTypeVerifier();

    @Override
    public boolean isInRange(int number) {
      // A number is accepted exactly when forNumber maps it. For example, 15 passes and 16 fails.
      return Contour.ContourType.forNumber(number) != null;
    }
  }

  /**
   * Accepts only 1 and 2, so both 0 and 3 are out of range.
   */
  static final class LandmarkTypeVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new LandmarkTypeVerifier();

    @Override
    public boolean isInRange(int number) {
      return LandmarkType.forNumber(number) != null;
    }
  }

  /**
   * Accepts only 1 and 2, the two ClassificationType numbers.
   */
  static final class ClassificationTypeVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new ClassificationTypeVerifier();

    @Override
    public boolean isInRange(int number) {
      return ClassificationType.forNumber(number) != null;
    }
  }

  /**
   * Accepts only 1 and 2, the numbers of FAST and ACCURATE.
   */
  static final class PerformanceModeVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new PerformanceModeVerifier();

    @Override
    public boolean isInRange(int number) {
      return PerformanceMode.forNumber(number) != null;
    }
  }
}
