package face.contour.proto;

import com.google.android.gms.internal.vision.zzhc;
import com.google.android.gms.internal.vision.zzjk;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class FaceContourProto {

  // Repeated message extension that carries Contour entries.
  public static final LiteMessage.Extension<ExtendedMessage, List<Contour>> CONTOURS;

  static {
    ExtendedMessage containingDefault = ExtendedMessage.getDefaultInstance();
    Contour contourDefault = Contour.getDefaultInstance();
    FieldType fieldType = FieldType.MESSAGE;
    List list = Collections.emptyList();
    CONTOURS = new LiteMessage.Extension<>(containingDefault, list, contourDefault,
        new LiteMessage.ExtensionInfo(fieldType));
  }

  public static final class Point extends LiteMessage<Point, Point.Builder>
      implements LiteMessageOrBuilder {
    private static final Point DEFAULT_INSTANCE;
    private static volatile MessageParser<Point> PARSER;
    private int bitField0;
    private float x_;
    private float y_;
    private float z_;

    public Point() {
    }

    @Override
    public final Object dynamicMethod(int i, Object ignored, Object ignored2) {
      switch (ProtoSwitchMap.METHOD_CASES[i - 1]) {
        case 1:
          return new Point();
        case 3:
          Object[] objects = {"", "", "", ""};
          Point defaultInstance = DEFAULT_INSTANCE;
          return new MessageSchemaInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          Object parser = PARSER;
          if (parser == null) {
            synchronized (Point.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
                PARSER = (MessageParser<Point>) parser;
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

    public static final class Builder extends LiteMessage.Builder<Point, Point.Builder>
        implements LiteMessageOrBuilder {
      public Builder(ProtoSwitchMap ignored) {
        super(Point.getDefaultInstance());
      }
    }

    public static Point getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    static {
      Point defaultInstance = new Point();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessage.registerDefaultInstance(Point.class, defaultInstance);
    }

    public final float getX() {
      return x_;
    }

    public final float getY() {
      return y_;
    }
  }

  public static final class Contour extends LiteMessage<Contour, Contour.Builder>
      implements LiteMessageOrBuilder {
    private static final Contour DEFAULT_INSTANCE;
    private static volatile MessageParser<Contour> PARSER;
    private int bitField0;
    private ProtoList<Point> point_;
    private int type_;

    public Contour() {
      point_ = (ProtoList<Point>) (ProtoList) ArrayProtoList.EMPTY_LIST;
    }

    @Override
    public final Object dynamicMethod(int i, Object ignored, Object ignored2) {
      switch (ProtoSwitchMap.METHOD_CASES[i - 1]) {
        case 1:
          return new Contour();
        case 3:
          Object[] objects = {"", "", ContourTypeVerifier.INSTANCE, "", Point.class};
          Contour defaultInstance = DEFAULT_INSTANCE;
          return new MessageSchemaInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          MessageParser<Contour> pars = PARSER;
          if (pars == null) {
            synchronized (Contour.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends LiteMessage.Builder<Contour, Contour.Builder>
        implements LiteMessageOrBuilder {
      public Builder(ProtoSwitchMap ignored) {
        super(Contour.defaultInstance());
      }
    }

    public final ContourType getType() {
      ContourType forNumber = ContourType.forNumber(type_);
      if (forNumber == null) {
        forNumber = ContourType.CONTOUR_UNKNOWN;
      }
      return forNumber;
    }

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

    public enum ContourType implements NumberedEnum {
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
      LiteMessage.registerDefaultInstance(Contour.class, DEFAULT_INSTANCE);
    }
  }

  public static final class ContourMessage extends LiteMessage<ContourMessage, ContourMessage.Builder>
      implements LiteMessageOrBuilder {
    private static final ContourMessage DEFAULT_INSTANCE;
    private static volatile MessageParser<ContourMessage> PARSER;
    private int bitField0;
    private byte memoizedIsInitialized = 2;
    private PayloadMessage payload_;

    public ContourMessage() {
    }

    public static ContourMessage parseFrom(byte[] bytes, ExtensionLookup registry) throws zzhc {
      ContourMessage defaultInstance = DEFAULT_INSTANCE;
      int length = bytes.length;
      LiteMessage message = (LiteMessage) defaultInstance.dynamicMethod(4, null, null);
      try {
        MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(message);
        schema.mergeFrom(message, bytes, 0, length, new DecodeContext(registry));
        schema.makeImmutable(message);
        if (message.memoizedHashCode != 0) {
          throw new RuntimeException();
        }
      } catch (IOException e) {
        if (e.getCause() instanceof zzhc) {
          throw (zzhc) e.getCause();
        }
        throw new zzhc(e.getMessage());
      } catch (IndexOutOfBoundsException e) {
        throw zzhc.a();
      }
      if (!message.isInitialized()) {
        RuntimeException e = new zzjk();
        throw new zzhc(e.getMessage());
      }
      return (ContourMessage) message;
    }

    @Override
    public final Object dynamicMethod(int i, Object ignored, Object ignored2) {
      switch (ProtoSwitchMap.METHOD_CASES[i - 1]) {
        case 1:
          return new ContourMessage();
        case 3:
          Object[] objects = {"", ""};
          return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          MessageParser<ContourMessage> pars = PARSER;
          if (pars == null) {
            synchronized (ContourMessage.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
                PARSER = pars;
              }
            }
          }
          return pars;
        case 6:
          return this.memoizedIsInitialized;
        case 7:
          this.memoizedIsInitialized = ignored == null ? (byte) 0 : (byte) 1;
          return null;
        case 2:
          return new Builder(null);
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder extends LiteMessage.Builder<ContourMessage, ContourMessage.Builder>
        implements LiteMessageOrBuilder {
      public Builder(ProtoSwitchMap ignored) {
        super(ContourMessage.getDefaultInstance());
      }
    }

    public static ContourMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public final PayloadMessage getPayload() {
      PayloadMessage payload = payload_;
      return payload == null ? PayloadMessage.getDefaultInstance() : payload;
    }

    static {
      ContourMessage defaultInstance = new ContourMessage();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessage.registerDefaultInstance(ContourMessage.class, DEFAULT_INSTANCE);
    }
  }

  public static final class Label extends LiteMessage<Label, Label.Builder>
      implements LiteMessageOrBuilder {
    private static final Label DEFAULT_INSTANCE;
    private static volatile MessageParser<Label> PARSER;
    private int bitField0;
    private String name_;
    private ByteSequence signalData_;

    public Label() {
      signalData_ = ByteSequence.EMPTY;
      name_ = "";
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends LiteMessage.Builder<Label, Builder>
        implements LiteMessageOrBuilder {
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
    public final Object dynamicMethod(int i, Object ignored, Object ignored2) {
      switch (ProtoSwitchMap.METHOD_CASES[i - 1]) {
        case 1:
          return new Label();
        case 3:
          Object[] objects = {"", "", ""};
          Label defaultInstance = DEFAULT_INSTANCE;
          return new MessageSchemaInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          Object parser = PARSER;
          if (parser == null) {
            synchronized (Label.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
                PARSER = (MessageParser<Label>) parser;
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

    public static void setName(Label label, String name) {
      Objects.requireNonNull(label);
      name.getClass();
      label.bitField0 |= 2;
      label.name_ = name;
    }

    static {
      Label defaultInstance = new Label();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessage.registerDefaultInstance(Label.class, DEFAULT_INSTANCE);
    }
  }

  public static final class TwoLabels extends LiteMessage<TwoLabels, TwoLabels.Builder>
      implements LiteMessageOrBuilder {
    private static final TwoLabels DEFAULT_INSTANCE;
    private static volatile MessageParser<TwoLabels> PARSER;
    private int bitField0;
    private Label intL;
    private Label intR;

    public TwoLabels() {
    }

    @Override
    public final Object dynamicMethod(int i, Object ignored, Object ignored2) {
      switch (ProtoSwitchMap.METHOD_CASES[i - 1]) {
        case 1:
          return new TwoLabels();
        case 3:
          Object[] objects = {"", "", ""};
          TwoLabels defaultInstance = DEFAULT_INSTANCE;
          return new MessageSchemaInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          MessageParser<TwoLabels> pars = PARSER;
          if (pars == null) {
            synchronized (TwoLabels.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends LiteMessage.Builder<TwoLabels, Builder>
        implements LiteMessageOrBuilder {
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

    public static void setFirstLabel(TwoLabels twoLabels, Label label) {
      Objects.requireNonNull(twoLabels);
      label.getClass();
      twoLabels.intL = label;
      twoLabels.bitField0 |= 1;
    }

    public static void setSecondLabel(TwoLabels twoLabels, Label label) {
      Objects.requireNonNull(twoLabels);
      label.getClass();
      twoLabels.intR = label;
      twoLabels.bitField0 |= 2;
    }

    static {
      TwoLabels twoLabels = new TwoLabels();
      DEFAULT_INSTANCE = twoLabels;
      LiteMessage.registerDefaultInstance(TwoLabels.class, twoLabels);
    }
  }

  public static final class ThreeLabels extends LiteMessage<ThreeLabels, ThreeLabels.Builder>
      implements LiteMessageOrBuilder {
    private static final ThreeLabels DEFAULT_INSTANCE;
    private static volatile MessageParser<ThreeLabels> PARSER;
    private int bitField0;
    private Label intBL;
    private Label intBR;
    private Label intT;

    public ThreeLabels() {
    }

    @Override
    public final Object dynamicMethod(int i, Object ignored, Object ignored2) {
      switch (ProtoSwitchMap.METHOD_CASES[i - 1]) {
        case 1:
          return new ThreeLabels();
        case 3:
          Object[] objects = {"", "", "", ""};
          ThreeLabels defaultInstance = DEFAULT_INSTANCE;
          return new MessageSchemaInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          MessageParser<ThreeLabels> pars = PARSER;
          if (pars == null) {
            synchronized (ThreeLabels.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends LiteMessage.Builder<ThreeLabels, ThreeLabels.Builder>
        implements LiteMessageOrBuilder {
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

    public static void setThirdLabel(ThreeLabels threeLabels, Label label) {
      Objects.requireNonNull(threeLabels);
      label.getClass();
      threeLabels.intT = label;
      threeLabels.bitField0 |= 4;
    }

    static {
      ThreeLabels defaultInstance = new ThreeLabels();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessage.registerDefaultInstance(ThreeLabels.class, DEFAULT_INSTANCE);
    }
  }

  public static final class FourLabels extends LiteMessage<FourLabels, FourLabels.Builder>
      implements LiteMessageOrBuilder {
    private static final FourLabels DEFAULT_INSTANCE;
    private static volatile MessageParser<FourLabels> PARSER;
    private int bitField0;
    private Label intBL;
    private Label intBR;
    private Label intTL;
    private Label intTR;

    public FourLabels() {
    }

    @Override
    public final Object dynamicMethod(int i, Object ignored, Object ignored2) {
      switch (ProtoSwitchMap.METHOD_CASES[i - 1]) {
        case 1:
          return new FourLabels();
        case 3:
          Object[] objects = {"", "", "", "", ""};
          FourLabels defaultInstance = DEFAULT_INSTANCE;
          return new MessageSchemaInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          MessageParser<FourLabels> pars = PARSER;
          if (pars == null) {
            synchronized (FourLabels.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends LiteMessage.Builder<FourLabels, FourLabels.Builder>
        implements LiteMessageOrBuilder {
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

    public static void setFourthLabel(FourLabels fourLabels, Label label) {
      Objects.requireNonNull(fourLabels);
      label.getClass();
      fourLabels.intTR = label;
      fourLabels.bitField0 |= 8;
    }

    static {
      FourLabels defaultInstance = new FourLabels();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessage.registerDefaultInstance(FourLabels.class, DEFAULT_INSTANCE);
    }
  }

  public static final class DetectorOptions extends LiteMessage<DetectorOptions, DetectorOptions.Builder>
      implements LiteMessageOrBuilder {
    private static final DetectorOptions DEFAULT_INSTANCE;
    private static volatile MessageParser<DetectorOptions> PARSER;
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
    public final Object dynamicMethod(int i, Object ignored, Object ignored2) {
      switch (ProtoSwitchMap.METHOD_CASES[i - 1]) {
        case 1:
          return new DetectorOptions();
        case 3:
          Object[] objects = {"", "", "", LandmarkTypeVerifier.INSTANCE, "", ClassificationTypeVerifier.INSTANCE, "", PerformanceModeVerifier.INSTANCE, "", "", "",
              "", "", "", "", ""};
          DetectorOptions defaultInstance = DEFAULT_INSTANCE;
          return new MessageSchemaInfo(defaultInstance, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          MessageParser<DetectorOptions> pars = PARSER;
          if (pars == null) {
            synchronized (DetectorOptions.class) {
              pars = PARSER;
              if (pars == null) {
                pars = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends LiteMessage.Builder<DetectorOptions, DetectorOptions.Builder>
        implements LiteMessageOrBuilder {
      public Builder() {
        super(DetectorOptions.getDefaultInstance());
      }

      public final Builder setLandmarkType(LandmarkType landmarkType) {
        // Copy the shared instance before the first change after build.
        if (isBuilt) {
          copyOnWrite();
          isBuilt = false;
        }
        DetectorOptions.setLandmarkType(instance, landmarkType);
        return this;
      }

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

    public static void setContoursEnabled(DetectorOptions options, boolean contoursEnabled) {
      options.bitField0 |= 32;
      options.contoursEnabled_ = contoursEnabled;
    }

    public static void setMinFaceSize(DetectorOptions options, float minFaceSize) {
      options.bitField0 |= 1;
      options.minFaceSize_ = minFaceSize;
    }

    public static void enableTracking(DetectorOptions options) {
      options.bitField0 |= 256;
      options.trackingEnabled_ = true;
    }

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

    public static void setLandmarkType(DetectorOptions options, LandmarkType landmarkType) {
      Objects.requireNonNull(options);
      options.landmarkType_ = landmarkType.number;
      options.bitField0 |= 2;
    }

    public static void setClassificationType(DetectorOptions options, ClassificationType classificationType) {
      Objects.requireNonNull(options);
      options.classificationType_ = classificationType.number;
      options.bitField0 |= 4;
    }

    public static void setPerformanceMode(DetectorOptions options, PerformanceMode performanceMode) {
      Objects.requireNonNull(options);
      options.performanceMode_ = performanceMode.number;
      options.bitField0 |= 8;
    }

    public static void setLandmarksEnabled(DetectorOptions options, boolean landmarksEnabled) {
      options.bitField0 |= 16;
      options.landmarksEnabled_ = landmarksEnabled;
    }

    public static DetectorOptions.Builder newBuilder() {
      return (DetectorOptions.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final LandmarkType getLandmarkType() {
      LandmarkType forNumber = LandmarkType.forNumber(landmarkType_);
      if (forNumber == null) {
        forNumber = LandmarkType.NO_LANDMARK;
      }
      return forNumber;
    }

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
      LiteMessage.registerDefaultInstance(DetectorOptions.class, DEFAULT_INSTANCE);
    }
  }
}
